/*
 * Binds each entry of one customer's ledger to a row: date, reason, and the amount with grouping
 * commas under gave or got. A tap starts Customertransactionshow with the customer key given to
 * the constructor and the entry's own child key, which together locate the entry for that screen.
 * The list is held as given, so the owner refreshes rows by changing it and notifying.
 */
package com.welvotor.khatabook.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.Model.Transaction;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.activity.Customertransactionshow;

import java.util.ArrayList;

/**
 * The ledger's entries: a row shows date, reason and the amount under gave or got; a tap opens
 * the entry.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    public Context context;
    public ArrayList<Transaction> transactions;
    /**
     * One key for all rows, since the list belongs to a single customer.
     */
    public String customerKey;

    public TransactionAdapter(Context context, ArrayList<Transaction> transactions, String customerKey) {
        this.context = context;
        this.transactions = transactions;
        this.customerKey = customerKey;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Final so the click listener below opens the entry bound at this moment.
        final Transaction transaction = transactions.get(position);
        holder.dateView.setText(transaction.getDate());
        holder.reasonView.setText(transaction.getReason());
        // "0" marks the empty side, which stays blank.
        holder.gaveView.setText(transaction.getGave().equals("0") ? "" : "₹ " + Helper.getFormated(transaction.getGave()));
        // E.g. got "1500" shows "₹ 1,500" while gave "0" leaves the gave column blank.
        holder.gotView.setText(transaction.getGot().equals("0") ? "" : "₹ " + Helper.getFormated(transaction.getGot()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Customertransactionshow.class);
                intent.putExtra("customerId", customerKey);
                // key is set only by the six-argument Transaction constructor; the four-argument
                // one leaves it null.
                intent.putExtra("transactionId", transaction.key);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView dateView, reasonView, gaveView, gotView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txtDate);
            reasonView = itemView.findViewById(R.id.txtReason);
            gaveView = itemView.findViewById(R.id.txtGave);
            gotView = itemView.findViewById(R.id.txtGot);
        }
    }
}
