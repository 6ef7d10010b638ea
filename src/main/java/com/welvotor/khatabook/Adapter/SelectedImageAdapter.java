/*
 * Lists the attachments chosen for an entry, one row each with the last path segment of its Uri.
 * The adapter keeps the caller's list itself, so rows follow whatever the screen adds or removes
 * once it notifies. A tap on a row's remove control only reports the position through CancelClick;
 * the screen does the removal and the refresh.
 */
package com.welvotor.khatabook.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotor.khatabook.Model.DocumentModel;
import com.welvotor.khatabook.R;

import java.util.ArrayList;

/**
 * The attachments picked for an entry: a row each, whose remove control hands its position to
 * the screen.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.Holder> {
    public Context context;
    public ArrayList<DocumentModel> documents;
    public CancelClick cancelClick;

    public interface CancelClick {
        void onCancelClick(int position);
    }

    public SelectedImageAdapter(Context context, ArrayList<DocumentModel> documents, CancelClick cancelClick) {
        this.context = context;
        // Not copied: Customertransactionshow passes its static selectedData, and its changes show
        // here.
        this.documents = documents;
        this.cancelClick = cancelClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.nameView.setText(documents.get(position).getDocuri().getLastPathSegment());
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row was bound, so
                // after an earlier removal the row reports where it now stands.
                cancelClick.onCancelClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameView, removeView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.docName);
            removeView = itemView.findViewById(R.id.remove);
        }
    }
}
