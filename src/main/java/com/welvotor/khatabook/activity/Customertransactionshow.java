/*
 * Loads one ledger entry once from the Realtime Database and shows its amount, side, reason, date
 * and attachment URLs. The edit dialog reuses the payment layout with the side choice hidden, so
 * only the amount, reason and added attachments change. Picks from the camera, gallery picker or
 * PDF chooser land in the static selectedData, listed by SelectedImageAdapter, whose remove
 * control calls back into onCancelClick. Saving depends on getTransactionDetail having filled
 * gave, got, date and image first: with no attachments the entry is overwritten at once, otherwise
 * each file is uploaded to Storage and its download-URL listener takes over.
 */
package com.welvotor.khatabook.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.welvotor.khatabook.Adapter.SelectedImageAdapter;
import com.welvotor.khatabook.FileHelper;
import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.Model.DocumentModel;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.SharedPref;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ShowTransactionImageListener;
import app.listeners.ShowTransactionSaveListener;

/**
 * One ledger entry, opened from the ledger list: shows it and edits its amount and reason, with
 * new attachments uploaded before the entry is overwritten.
 */
public class Customertransactionshow extends AppCompatActivity implements SelectedImageAdapter.CancelClick {
    /**
     * Static, as in CustomerTransaction: the upload listeners read it to find the last attachment.
     */
    public static ArrayList<DocumentModel> selectedData = new ArrayList<>();
    /**
     * Both arrive as intent extras from TransactionAdapter and must be set before transactionRef
     * builds a path.
     */
    public String customerId, transactionId;
    // As stored: the empty side is "0".
    public String gave = "0", got = "0", date = "", image = "";
    /**
     * Emptied at the start of each upload round in saveTransaction.
     */
    public String imageUrls = "";
    public KProgressHUD progressHud;
    public RelativeLayout rootLayout;
    public TextView amountView, sideView, reasonView, dateView, attachmentsView;
    public RecyclerView imageRecyclerView;
    public SelectedImageAdapter imageAdapter;
    /**
     * PDF chooser and camera request codes; the gallery picker uses 100 and the permission request
     * 200, so onActivityResult can tell the sources apart.
     */
    public int pdfRequestCode = 300, imageRequestCode = 301;

    /**
     * What one attachment's upload callback needs to overwrite the entry once the last one is in.
     */
    public static class ShowImageUploadState {
        public final Customertransactionshow activity;
        /**
         * Position in selectedData of the attachment whose upload this state follows.
         */
        public final int index;
        /**
         * The dialog's edited values, already checked and formatted before the uploads start.
         */
        public final String amount, reason;

        public ShowImageUploadState(Customertransactionshow activity, int index, String amount, String reason) {
            this.activity = activity;
            this.index = index;
            this.amount = amount;
            this.reason = reason;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customertransactionshow);
        rootLayout = findViewById(R.id.root);
        amountView = findViewById(R.id.amount);
        sideView = findViewById(R.id.side);
        reasonView = findViewById(R.id.reason);
        dateView = findViewById(R.id.date);
        attachmentsView = findViewById(R.id.attachments);
        customerId = getIntent().getStringExtra("customerId");
        transactionId = getIntent().getStringExtra("transactionId");
        progressHud = Helper.getProgress(this);
        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditDialog();
            }
        });
        getTransactionDetail();
    }

    public DatabaseReference transactionRef() {
        // The path is account id, saved business_name, customer, customerId, then transactionId;
        // it needs a signed-in Google account.
        String personId = GoogleSignIn.getLastSignedInAccount(getApplicationContext()).getId();
        return FirebaseDatabase.getInstance().getReference().child(personId).child(SharedPref.getString(this, "business_name"))
                .child("customer").child(customerId).child(transactionId);
    }

    public void getTransactionDetail() {
        // Read once rather than watched, so later writes don't update the views by themselves.
        transactionRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                gave = snapshot.child("gave").getValue(String.class);
                got = snapshot.child("got").getValue(String.class);
                date = snapshot.child("date").getValue(String.class);
                // An entry with no image child reads as "", so the replace below and a save
                // without attachments work on a string.
                image = snapshot.hasChild("image") ? snapshot.child("image").getValue(String.class) : "";
                // The side follows gave: gave "0" and got "2500" show "₹ 2,500" in green as You
                // Got; any other gave shows in red as You Gave.
                boolean gotSide = gave.equals("0");
                amountView.setText("₹ " + Helper.getFormated(gotSide ? got : gave));
                amountView.setTextColor(getResources().getColor(gotSide ? R.color.green : R.color.red));
                sideView.setText(gotSide ? "You Got" : "You Gave");
                reasonView.setText(snapshot.child("reason").getValue(String.class));
                dateView.setText(date);
                // Attachment URLs are joined by ';', so "a;b;" shows a and b on separate lines
                // with the trailing break trimmed.
                attachmentsView.setText(image.replace(";", "\n").trim());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    public void openEditDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_payment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText amountEdit = dialog.findViewById(R.id.custgot);
        final EditText reasonEdit = dialog.findViewById(R.id.custreason1);
        // Prefilled with whichever side is not "0", the same test as the display.
        amountEdit.setText(gave.equals("0") ? got : gave);
        reasonEdit.setText(reasonView.getText());
        // Hiding the gave/got choice keeps the entry on its side; saveTransaction picks the side
        // from the loaded gave.
        dialog.findViewById(R.id.chkgot).setVisibility(View.GONE);
        imageRecyclerView = dialog.findViewById(R.id.pickedImageRecyclerView);
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list is the static selectedData, so attachments still in it from before appear
        // again.
        imageAdapter = new SelectedImageAdapter(this, selectedData, this);
        imageRecyclerView.setAdapter(imageAdapter);
        dialog.findViewById(R.id.selectImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four PERMISSIONS must be granted before the source chooser opens; otherwise
                // they are requested with code 200.
                if (Helper.checkPermission(Customertransactionshow.this)) {
                    openImageDialog();
                } else {
                    Helper.requestPermission(Customertransactionshow.this, 200);
                }
            }
        });
        Button save = dialog.findViewById(R.id.btncustgot);
        save.setText("SAVE");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = amountEdit.getText().toString();
                String reason = reasonEdit.getText().toString();
                // The same refusals as a new entry: amounts are parsed as whole numbers.
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(reason)) {
                    Helper.showSnackbar(Snackbar.make(rootLayout, "Something went wrong", Snackbar.LENGTH_LONG), 15, 15);
                    return;
                }
                if (amount.contains(".")) {
                    Helper.showSnackbar(Snackbar.make(rootLayout, "Remove . from amount", Snackbar.LENGTH_LONG), 15, 15);
                    return;
                }
                dialog.dismiss();
                // The dialog closes first, then the save runs with the reason trimmed and
                // capitalised, e.g. " paid rent" becomes "Paid rent".
                saveTransaction(amount, Helper.getStringFormated(reason));
            }
        });
        dialog.show();
    }

    /**
     * Without attachments the entry is overwritten at once, keeping its stored image value;
     * otherwise each attachment is uploaded and ShowTransactionImageListener writes the entry.
     */
    public void saveTransaction(final String amount, final String reason) {
        progressHud.show();
        if (selectedData.isEmpty()) {
            HashMap<String, String> hashMap = new HashMap<>();
            boolean gotSide = gave.equals("0");
            // The new amount goes to the side that held it: with gave "0", amount "3000" gives got
            // "3000" and gave "0".
            hashMap.put("gave", gotSide ? "0" : amount);
            hashMap.put("got", gotSide ? amount : "0");
            hashMap.put("reason", reason);
            // date and image are the loaded values, so the entry keeps its date and stored
            // attachments; setValue replaces the whole node with these five children.
            hashMap.put("date", date);
            hashMap.put("image", image);
            transactionRef().setValue(hashMap).addOnCompleteListener(new ShowTransactionSaveListener(this));
            return;
        }
        imageUrls = "";
        for (int i = 0; i < selectedData.size(); i++) {
            // Each Uri becomes a readable local path first, since the upload is given a file Uri
            // built from it.
            String path = FileHelper.getPath(this, selectedData.get(i).getDocuri());
            // An unreadable attachment is skipped with a toast while the rest still upload.
            if (path == null) {
                progressHud.dismiss();
                Toast.makeText(this, "Error occurred", Toast.LENGTH_SHORT).show();
                continue;
            }
            // Captured per pass so each callback knows its attachment: three attachments carry 0,
            // 1 and 2, in whatever order their uploads end.
            final int index = i;
            // Stored under images, then customerId, then the local file's name.
            final StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("images")
                    .child(customerId).child(new File(path).getName());
            // The download URL is asked for only after the upload succeeds; its listener gets the
            // state needed to write the entry.
            storageRef.putFile(Uri.fromFile(new File(path))).addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    storageRef.getDownloadUrl().addOnSuccessListener(new ShowTransactionImageListener(
                            new ShowImageUploadState(Customertransactionshow.this, index, amount, reason)));
                }
            });
        }
    }

    public void openImageDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_imageoption);
        dialog.findViewById(R.id.takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), imageRequestCode);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.choosephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gallery picks return under request code 100, which onActivityResult checks
                // through ImagePicker.shouldHandleResult.
                ImagePicker.with(Customertransactionshow.this).setMultipleMode(true).setRequestCode(100).start();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.selectpdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                // Several PDFs may be picked; they then come back as clip data rather than a
                // single data Uri.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(Intent.createChooser(intent, "Choose a file"), pdfRequestCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> picked = new ArrayList<>();
        // The gallery result is tested first through the picker library; the other branches check
        // RESULT_OK and their own request code.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            for (Image image : ImagePicker.getImages(data))
                picked.add(image.getUri());
        } else if (resultCode == RESULT_OK && requestCode == pdfRequestCode && data != null) {
            // Clip data holds every chosen PDF when several were picked; otherwise the single Uri
            // is in getData.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++)
                    picked.add(data.getClipData().getItemAt(i).getUri());
            } else {
                picked.add(data.getData());
            }
        } else if (resultCode == RESULT_OK && requestCode == imageRequestCode) {
            // The camera hands back a thumbnail, saved to the gallery for a Uri like the others.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            picked.add(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null)));
        }
        // New picks are appended, so each trip to a picker adds to earlier picks rather than
        // replacing them.
        for (Uri uri : picked) {
            DocumentModel docModel = new DocumentModel();
            docModel.setDocuri(uri);
            selectedData.add(docModel);
        }
        // imageAdapter exists only once the edit dialog has opened; until then picks still land in
        // selectedData.
        if (imageAdapter != null)
            imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelClick(int pos) {
        // pos is the row's position at click time, which matches selectedData because the adapter
        // shows that very list.
        selectedData.remove(pos);
        imageAdapter.notifyDataSetChanged();
    }
}
