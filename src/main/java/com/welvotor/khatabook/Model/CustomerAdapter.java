/*
 * Binds each Customermodal of the dashboard to a row with its name and number. A tap starts
 * CustomerTransaction with the customer's full stored key as the ids extra, leaving that screen to
 * take the number and name apart. The list is held as given, so the dashboard changes it and
 * notifies to refresh rows.
 */
package com.welvotor.khatabook.Model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotor.khatabook.R;
import com.welvotor.khatabook.activity.CustomerTransaction;

import java.util.ArrayList;

/**
 * The dashboard's customer list: a row shows name and number, a tap opens the customer's ledger.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.Holder> {
    public Context context;
    /**
     * The same list object the caller passes in; it is not copied here.
     */
    public ArrayList<Customermodal> customers;

    public CustomerAdapter(Context context, ArrayList<Customermodal> customers) {
        this.context = context;
        this.customers = customers;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Final so the click listener captures the customer bound at this position.
        final Customermodal customer = customers.get(position);
        holder.nameView.setText(customer.name);
        holder.numberView.setText(customer.number);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ledger takes the whole key and splits it again at index 10.
                Intent intent = new Intent(context, CustomerTransaction.class);
                // E.g. number 9876543210 and name Shop give the key "9876543210Shop", which splits
                // at 10 into the two again.
                intent.putExtra("ids", customer.key);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameView, numberView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.customerName);
            numberView = itemView.findViewById(R.id.customerNumber);
        }
    }
}
