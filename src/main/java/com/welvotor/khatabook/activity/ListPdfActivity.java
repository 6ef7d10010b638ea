/*
 * Lists the PDF files saved under a folder in external storage, named by the file_name string, and
 * opens them in another app. onCreate hands that folder to searchDir. searchDir walks it
 * recursively, adds a pdfmodel for each .pdf file to the shared pdfs list, then shows the list or
 * the empty animation. The inner PdfAdapter binds name, date and size for each row. Tapping a row
 * opens the file through a chooser, and tapping its options icon opens a popup menu for that
 * position.
 */
package com.welvotor.khatabook.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PdfMenuItemClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.Model.pdfmodel;
import com.welvotor.khatabook.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ListPdfActivity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Shared by every recursive searchDir call, so files from all subfolders accumulate in this
     * one list.
     */
    public ArrayList<pdfmodel> pdfs=new ArrayList<>();
    public RecyclerView recyclerView;

    public LottieAnimationView animationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_pdf);
        toolbar=findViewById(R.id.tool);
        recyclerView=findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        animationView=findViewById(R.id.animation);
        toolbar.setTitle("Saved PDF");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Path is the external storage root plus the file_name string resource as a folder name.
        File folder = new File(Environment.getExternalStorageDirectory() + "/"+getResources().getString(R.string.file_name));
        searchDir( folder );

    }

    // Recursively collects the PDF files below dir
    public void searchDir( File dir ) {



        // listFiles returns null for a missing or unreadable folder; then nothing is added and,
        // for the top folder, the views keep their layout visibility.
        File files[] = dir.listFiles();

        if( files != null )

        {

            for( int i = 0; i < files.length; i++)

            {

                if( files[i].isDirectory() ) {
                    searchDir( files[i] );
                }
                else {

                    // The match is case-sensitive, so a name ending in .PDF is skipped.
                    if (files[i].getName().endsWith(".pdf")) {

                        String filepath = files[i].getAbsolutePath();
                        Date lastModDate = new Date(files[i].lastModified());

                        System.out.println("File last modified @ : "
                                + lastModDate);

                        // Keeps the text after the last slash, which is the file's own name.
                        String filename = filepath.substring(filepath.lastIndexOf("/") + 1);


                        long bytes = files[i].length();
                        // Integer division truncates: 1536 bytes gives 1 KB, and anything under
                        // 1024 bytes gives 0.
                        long kilobytes = bytes / 1024;
                        int filesize=(int) kilobytes;
                        pdfs.add(new pdfmodel(filepath,filename,lastModDate.toString(),filesize));



                    Log.v(":::PDF", files[i].getAbsolutePath());
                }

                }
            }


            // Runs at the end of every call, nested ones included; the top call finishes last, so
            // its adapter over the complete list is the one left on screen.
            if(!pdfs.isEmpty()) {
                recyclerView.setAdapter(new PdfAdapter(ListPdfActivity.this, pdfs));
                recyclerView.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
            }
            else {
                recyclerView.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
            }



        }

    }




    /**
     * Adapter over the pdfmodel list; its rows open files and menus through the Holder's click
     * handler.
     */
    public class PdfAdapter extends RecyclerView.Adapter{
        public ArrayList<pdfmodel> items=new ArrayList<>();
        public Context context;
        public ListPdfActivity activity = ListPdfActivity.this;

        public PdfAdapter(Context context,ArrayList<pdfmodel> items) {
            this.context = context;
            this.items=items;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf,parent,false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The date text is the Date.toString form stored by searchDir, converted by
            // Helper.stringDateToDate; the size is the whole-kilobyte count.
            if(holder instanceof Holder){

                Log.v(":::last modified",items.get(position).getLastModified());

                ((Holder) holder).nameView.setText(items.get(position).getFilename());
                ((Holder) holder).dateView.setText(Helper.stringDateToDate(items.get(position).getLastModified()));
                ((Holder) holder).sizeView.setText(Helper.getFileSize(items.get(position).getFileSize()));


            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
            public ImageView optionsView, iconView;
            public TextView nameView, dateView, sizeView;
            public Holder(@NonNull View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.txtName);
                dateView = itemView.findViewById(R.id.txtDate);
                sizeView = itemView.findViewById(R.id.txtSize);
                optionsView = itemView.findViewById(R.id.imgOptions);
                iconView = itemView.findViewById(R.id.imgIcon);

                // One listener serves both the whole row and the options icon, and onClick tells
                // them apart by view id.
                itemView.setOnClickListener(this);
                optionsView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.imgOptions) {
                    showMenu(optionsView, getAdapterPosition());
                }

                else {
                    openFile(getAdapterPosition());
                }

            }
        }

        private void showMenu(View view, final int position) {
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.inflate(R.menu.report_options_menu);
            // The listener receives this adapter and the row position, so it can act on the chosen
            // item.
            popupMenu.setOnMenuItemClickListener(new PdfMenuItemClickListener(this, position));
            popupMenu.show();
        }
        /**
         * Opens the file through a chooser with a view intent. Above API 23 the file is shared as
         * a content URI from the FileProvider authority with read permission granted, and older
         * versions get a file URI. When no app can take the intent, a toast says so instead of the
         * app crashing.
         */
        public void openFile(int position) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri= FileProvider.getUriForFile(ListPdfActivity.this,"com.welvotor.khatabook.provider",new File(items.get(position).getFilepath()));
            if (Build.VERSION.SDK_INT> Build.VERSION_CODES.M) {
                intent.setDataAndType(uri, "application/pdf");
            }
            else {
                intent.setDataAndType(Uri.fromFile(new File(items.get(position).getFilepath())), "application/pdf");
            }
            try {
                context.startActivity(Intent.createChooser(intent, "Open File"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app to read File", Toast.LENGTH_LONG).show();
            }
        }
    }



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


        // The toolbar's up arrow acts like back, which just finishes this screen.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
