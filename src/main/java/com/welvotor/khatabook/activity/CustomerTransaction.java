/*
 * Shows one customer's ledger and adds new entries to it, backed by Firebase Realtime Database
 * under the signed-in account id, the stored business name, "customer" and the customer key.
 * onResume reads every entry once, sums the gave and got amounts and shows the balance; the two
 * add buttons open a dialog that either writes the entry straight away or first uploads each
 * attachment to Firebase Storage and hands the download URL, with an ImageUploadState, to
 * TransactionImageUploadListener. After a direct write, onEntryAdded either opens an SMS composer
 * or restarts the activity so onResume reloads the list. The options menu removes the customer,
 * opens the dialer, or draws a PDF statement from the loaded list and the on-screen totals, then
 * posts a notification that opens the file. The static selectedData list is shared by the picker
 * results, the attachment adapter's cancel callback and the upload listeners, and the customer key
 * is split into a ten-character phone number and the name after it.
 */
package com.welvotor.khatabook.activity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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
import com.welvotor.khatabook.Adapter.TransactionAdapter;
import com.welvotor.khatabook.FileHelper;
import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.Model.DocumentModel;
import com.welvotor.khatabook.Model.Transaction;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.SharedPref;

import app.listeners.TransactionImageUploadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements CancelClick so the attachment strip shown in the add-entry dialog can report removals
 * back through onCancelClick.
 */
public class CustomerTransaction extends AppCompatActivity implements SelectedImageAdapter.CancelClick {
    public RecyclerView recyclerView;
    public TextView grandTotalView;
    public TextView totalGaveView;
    public TextView totalGotView;
    /**
     * Running totals parsed with Integer.parseInt from the stored strings; onResume resets both to
     * zero before each reload so a revisit does not add the same entries twice.
     */
    public int sumGave = 0;
    public int sumGot = 0;
    /**
     * Holds the absolute difference of the two totals, so it is zero or positive; the side that is
     * ahead is shown by the label and colour instead of a sign.
     */
    public int netBalance = 0;
    public TextView totalLabel;
    public LinearLayout gaveLayout, gotLayout;
    public RelativeLayout rootLayout;
    public DatabaseReference customerRef;
    /**
     * Comes from the "ids" extra; its first ten characters are used as the phone number and the
     * rest as the display name, so a key shorter than ten characters throws in onCreate.
     */
    public String customerKey;
    public Toolbar toolbar;
    /**
     * Static, so the last opened customer's number stays here. onEntryAdded uses it as the SMS
     * address.
     */
    public static String number;
    public Intent dashboardIntent;
    /**
     * Rebuilt on every onResume in the order Firebase returns the children; createPDF walks it
     * from the last element back to the first.
     */
    public ArrayList<Transaction> transactions;
    public KProgressHUD progressHud;
    public Dialog paymentDialog;
    /**
     * Request codes for the document chooser (300) and the camera (301); gallery picks use 100,
     * which is set on ImagePicker instead.
     */
    public int pdfRequestCode = 300, imageRequestCode = 301;
    public String pendingText = "";
    /**
     * Replaced, not appended to, by each gallery result; the appended copy lives in selectedData.
     */
    public ArrayList<Image> imagePath = new ArrayList<>();
    /**
     * Static, so the upload listeners can read it. Each new entry's dialog starts it empty, and
     * onCancelClick removes one.
     */
    public static ArrayList<DocumentModel> selectedData = new ArrayList();
    /**
     * Rebound to the recycler inside whichever payment dialog was opened last, which is where
     * onActivityResult shows picked attachments.
     */
    public RecyclerView imageRecyclerView;
    public SelectedImageAdapter imageAdapter;
    /**
     * Reset to empty before each batch of uploads starts.
     */
    public String imageUrls = "";

    /**
     * What one attachment's upload callback needs to write the entry once the last one is in.
     */
    public static class ImageUploadState {
        public final CustomerTransaction transaction;
        /**
         * Position of the attachment in selectedData when its upload started, and the SMS checkbox
         * whose state decides what happens after the entry is written.
         */
        public final int index;
        public final CheckBox checkBox;
        /**
         * type carries the debitcredit value ("debit" or "credit"), amount is the raw typed text
         * and reason is the text already passed through Helper.getStringFormated.
         */
        public final String type, amount, date, reason;

        public ImageUploadState(CustomerTransaction transaction, int index, CheckBox checkBox, String type, String amount, String date, String reason) {
            this.transaction = transaction;
            this.index = index;
            this.checkBox = checkBox;
            this.type = type;
            this.amount = amount;
            this.date = date;
            this.reason = reason;
        }
    }

    /**
     * Only tests whether a default network exists, not whether it reaches the internet; with a
     * network present it does nothing, and without one it shows a snackbar plus a dialog whose Ok
     * closes every activity in the task through finishAffinity.
     */
    public void checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is the only
        // case handled.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            Snackbar snackbar = Snackbar.make(rootLayout, "No Internet Connection", Snackbar.LENGTH_LONG);
            Helper.showSnackbar(snackbar, 15, 15);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Error");
            dialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finishAffinity();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }

    /**
     * Draws a statement on 1200 by 2010 pages and writes it to a folder named by
     * R.string.file_name under external storage. The first page gets a header band, customer
     * details, creation time, net balance, table heads and footer; later pages get only the footer
     * and rows. IOException is only logged, so a failed write shows no message.
     */
    public void createPDF() {
        int pagewidth = 1200;
        int pageheight = 2010;
        // The logo is scaled to 150 by 150 and drawn at (40, 50), which keeps it inside the
        // 250-pixel header band drawn just below.
        Bitmap logo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.appicon), 150,150, false);
        Date today = new Date();
        String baseDir = Environment.getExternalStorageDirectory().toString();
        File filedirectory = new File(baseDir,getResources().getString(R.string.file_name));
        // mkdir creates only the last folder level, relying on the external storage root already
        // existing.
        if(!filedirectory.exists())
            filedirectory.mkdir();
        // The name uses the text after the phone digits, so for a key "0000000000Shop" the file is
        // "<file_name>_Shop.pdf" and later statements for the same customer reuse that name.
        String pdfname=getResources().getString(R.string.file_name)+"_"+customerKey.substring(10)+".pdf";
        try {
            final File pdfFile = new File(filedirectory, pdfname);
            // createNewFile returns false when the file already exists, and the FileOutputStream
            // then truncates it, so an older statement with the same name is overwritten.
            pdfFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            PdfDocument pdfDocument = new PdfDocument();
            //create first page
            PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageheight, 1).create();
            PdfDocument.Page myPage = pdfDocument.startPage(myPageInfo);
            Canvas canvas = myPage.getCanvas();
            Paint myPaint = new Paint();
            Paint titlePaint = new Paint();


            //draw background
            Paint headerPaint = new Paint();
            headerPaint.setStyle(Paint.Style.FILL);
            headerPaint.setColor(getResources().getColor(R.color.gray));
            canvas.drawRect(0, 0, pagewidth, 250, headerPaint);
            canvas.drawBitmap(logo, 40, 50, myPaint);

            myPaint.setTextAlign(Paint.Align.LEFT);
            myPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            myPaint.setTextSize(40);
            myPaint.setColor(getResources().getColor(R.color.dark_textcolor));
            String businessName = SharedPref.getString(this, "business_name");
            canvas.drawText(businessName, 220, 120, myPaint);

            myPaint.setTextSize(30);
            myPaint.setColor(getResources().getColor(R.color.light_textcolor));
            String number = SharedPref.getString(this, "business_number");
            canvas.drawText(number, 220, 170, myPaint);

            //Customer info
            myPaint.setTextAlign(Paint.Align.RIGHT);
            myPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            myPaint.setTextSize(25);
            myPaint.setColor(getResources().getColor(R.color.light_textcolor));
            canvas.drawText("Customer", 1160, 100, myPaint);

            myPaint.setTextSize(35);
            myPaint.setColor(getResources().getColor(R.color.dark_textcolor));
            canvas.drawText(customerKey.substring(10), 1160, 150, myPaint);

            myPaint.setTextSize(30);
            myPaint.setColor(getResources().getColor(R.color.light_textcolor));
            canvas.drawText(customerKey.substring(0, 10), 1160, 200, myPaint);

            //statement title
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            titlePaint.setTextSize(25);
            canvas.drawText("ACCOUNT STATEMENT", (pagewidth / 2), 320, titlePaint);

            //time block
            RectF rectF = new RectF(400, 350, 800, 410);
            myPaint.setStyle(Paint.Style.STROKE);
            myPaint.setStrokeWidth(2);
            canvas.drawRoundRect(rectF, 30, 30, myPaint);

            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(25);
            // No locale is given, so day and month names follow the device default; the doubled
            // quote prints one literal apostrophe before the two-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM ''yy hh:mm a");
            String datetime = sdf.format(today);
            canvas.drawText(datetime, pagewidth / 2, 390, titlePaint);

           //balance block
            RectF rectBalance = new RectF(300,440,900,600);
            myPaint.setStyle(Paint.Style.STROKE);
            myPaint.setStrokeWidth(2);
            canvas.drawRoundRect(rectBalance,30,30,myPaint);

            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(25);
            canvas.drawText("NET BALANCE", (pagewidth/2) , 500, titlePaint);

            // The amount and the colour choice are copied from the views onResume filled, so the
            // PDF reflects the last completed load; the label with "Balance " removed is compared
            // to "Due" to pick red, anything else gives green.
            String grandTotalAmount=grandTotalView.getText().toString();
            String totalTag=totalLabel.getText().toString();
            totalTag=totalTag.replace("Balance ","");
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(45);
            if(totalTag.equals("Due"))
                titlePaint.setColor(getResources().getColor(R.color.red));
            else
                titlePaint.setColor(getResources().getColor(R.color.green));
            canvas.drawText(grandTotalAmount, (pagewidth/2), 560, titlePaint);

            //table
            Paint tableHeaderPaint = new Paint();
            tableHeaderPaint.setStyle(Paint.Style.FILL);
            tableHeaderPaint.setColor(getResources().getColor(R.color.gray));
            // Grey band from y 630 to 710 behind the column heads; the heads and every row are
            // centred at x 100, 400, 700 and 1000.
            canvas.drawRect(0, 630, pagewidth, 710, tableHeaderPaint);

            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(30);
            titlePaint.setColor(getResources().getColor(R.color.dark_textcolor));
            canvas.drawText("DATE", 100, 680, titlePaint);

            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(30);
            titlePaint.setColor(getResources().getColor(R.color.dark_textcolor));
            canvas.drawText("NOTES", 400, 680, titlePaint);

            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(30);
            titlePaint.setColor(getResources().getColor(R.color.dark_textcolor));
            canvas.drawText("↓ DEBIT", 700, 680, titlePaint);

            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(30);
            titlePaint.setColor(getResources().getColor(R.color.dark_textcolor));
            canvas.drawText("↑ CREDIT", 1000, 680, titlePaint);


            //draw footer
            Paint footerPaint = new Paint();
            footerPaint.setStyle(Paint.Style.FILL);
            footerPaint.setColor(getResources().getColor(R.color.gray));
            // Footer band from y 1910 to the page bottom; rows stop before 1910 so they never
            // overlap it.
            canvas.drawRect(0, 1910, pagewidth, pageheight, footerPaint);

            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            titlePaint.setTextSize(50);
            titlePaint.setColor(getResources().getColor(R.color.dark_gray));
            canvas.drawText(getResources().getString(R.string.app_name), (pagewidth / 2), 1975, titlePaint);

            //add rows
            int addY = 680;
            for (int i = transactions.size() - 1; i >= 0; i--) {
                addY += 80;
                // When a row would reach the footer, the page is closed, a fresh one gets its own
                // footer, and the row that triggered the break is drawn at 100; a continuation
                // page then holds 23 rows, 100 through 1860.
                if (addY >= 1910) {
                    pdfDocument.finishPage(myPage);
                    myPage = pdfDocument.startPage(myPageInfo);
                    canvas = myPage.getCanvas();
                    Paint footerPaint1 = new Paint();
                    footerPaint1.setStyle(Paint.Style.FILL);
                    footerPaint1.setColor(getResources().getColor(R.color.gray));
                    canvas.drawRect(0, 1910, pagewidth, pageheight, footerPaint1);

                    titlePaint.setTextAlign(Paint.Align.CENTER);
                    titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                    titlePaint.setTextSize(50);
                    titlePaint.setColor(getResources().getColor(R.color.dark_gray));
                    canvas.drawText(getResources().getString(R.string.app_name), (pagewidth / 2), 1975, titlePaint);
                    addY = 100;
                }
                titlePaint.setTextAlign(Paint.Align.CENTER);
                titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                titlePaint.setTextSize(30);
                titlePaint.setColor(getResources().getColor(R.color.dark_textcolor));
                // Keeps the first six characters of the stored date, which in the "dd MMM yyyy -
                // hh:mm a" format written by openAddTransaction is the day and the month
                // abbreviation. A stored date shorter than six characters throws here.
                String day = transactions.get(i).getDate().substring(0, 6);
                canvas.drawText(day, 100, addY, titlePaint);

                String reason = transactions.get(i).getReason();
                // Notes longer than 20 characters are cut to their first 20 plus "...", so a
                // 25-character note prints as 20 characters and three dots; 20 or fewer print
                // whole.
                if (reason.length() > 20) {
                    titlePaint.setTextAlign(Paint.Align.CENTER);
                    titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                    titlePaint.setTextSize(30);
                    titlePaint.setColor(getResources().getColor(R.color.dark_textcolor));
                    canvas.drawText(reason.substring(0, 20) + "...", 400, addY, titlePaint);

                } else {
                    titlePaint.setTextAlign(Paint.Align.CENTER);
                    titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                    titlePaint.setTextSize(30);
                    titlePaint.setColor(getResources().getColor(R.color.dark_textcolor));
                    canvas.drawText(reason, 400, addY, titlePaint);

                }

                // Each stored entry has "0" on the side it does not use, so only the nonzero side
                // is drawn; the check is a string comparison against "0" exactly.
                String gave = transactions.get(i).getGave();
                if (!gave.equals("0")) {
                    titlePaint.setTextAlign(Paint.Align.CENTER);
                    titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    titlePaint.setTextSize(30);
                    titlePaint.setColor(getResources().getColor(R.color.red));
                    // Gave amounts go under the column headed at x 1000 with an up arrow in red,
                    // got amounts under x 700 with a down arrow in green.
                    canvas.drawText("↑ ₹ " + Helper.getFormated(gave), 1000, addY, titlePaint);

                }
                String got = transactions.get(i).getGot();
                if (!got.equals("0")) {
                    titlePaint.setTextAlign(Paint.Align.CENTER);
                    titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    titlePaint.setTextSize(30);
                    titlePaint.setColor(getResources().getColor(R.color.green));
                    canvas.drawText("↓ ₹ " + Helper.getFormated(got), 700, addY, titlePaint);
                }
            }

            // The last page must be finished before writeTo, since PdfDocument refuses to write
            // while a page is still open; close then releases the document.
            pdfDocument.finishPage(myPage);
            pdfDocument.writeTo(fileOutputStream);
            pdfDocument.close();
            fileOutputStream.close();
            final Snackbar snackbar = Snackbar.make(rootLayout, "New PDF successfully generated", Snackbar.LENGTH_LONG);
            Helper.showSnackbar(snackbar,15,15);
            snackbar.setAction("View", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The same provider authority string is used in showNotification; the content
                    // URI plus FLAG_GRANT_READ_URI_PERMISSION lets the viewer app read the file.
                    Uri pdfUri = FileProvider.getUriForFile(
                            CustomerTransaction.this,
                            "com.welvotor.khatabook.provider", pdfFile);
                    intent.setDataAndType(pdfUri, "application/pdf");

                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(intent);
                    snackbar.dismiss();
                }
            }).setActionTextColor(getResources().getColor(R.color.green_clicked_dark));
            Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
            showNotification(this, pdfname, "PDF Generated", intent1, 1, pdfFile.getAbsolutePath());

        } catch (IOException e) {
            Log.i("error", e.getLocalizedMessage());
        }
    }

    /**
     * Turns a camera thumbnail into a content URI by inserting it into MediaStore with the title
     * "Title", so it can be resolved and uploaded like picked files.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns the file extension for the URI's content type, for example "pdf".
     */
    public String getExtension(String url) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(Uri.parse(url)));
    }

    @Override
    public void onCancelClick(int pos) {
        selectedData.remove(pos);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code passed to ImagePicker in openImageDialog, so this branch
        // handles gallery picks. They are appended to any attachments already selected.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            imagePath = ImagePicker.getImages(data);
            for (int i = 0; i < imagePath.size(); i++) {
                DocumentModel docModel = new DocumentModel();
                docModel.setDocuri(imagePath.get(i).getUri());
                docModel.setDoctype(getExtension(String.valueOf(imagePath.get(i).getUri())));
                selectedData.add(docModel);
                Log.v(":::selected data", imagePath.get(i).getUri() + "");
            }
            imageAdapter = new SelectedImageAdapter(CustomerTransaction.this, selectedData, CustomerTransaction.this);
            imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            imageRecyclerView.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == pdfRequestCode && data != null) {
                // ClipData is filled when several documents were picked, since the chooser allows
                // multiple selection; a single pick arrives in getData instead.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        DocumentModel docModel = new DocumentModel();
                        docModel.setDocuri(data.getClipData().getItemAt(i).getUri());
                        docModel.setDoctype(getExtension(String.valueOf(data.getClipData().getItemAt(i).getUri())));
                        selectedData.add(docModel);
                        Log.v(":::selected data", data.getData() + "");

                    }
                } else {
                    DocumentModel docModel = new DocumentModel();
                    docModel.setDocuri(data.getData());
                    docModel.setDoctype(getExtension(String.valueOf(data.getData())));
                    selectedData.add(docModel);
                    Log.v(":::selected data", data.getData() + "");
                }
                imageAdapter = new SelectedImageAdapter(CustomerTransaction.this, selectedData, CustomerTransaction.this);
                imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                imageRecyclerView.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }

            if (requestCode == imageRequestCode) {
                // Without EXTRA_OUTPUT on the capture intent the camera app returns only a small
                // thumbnail bitmap in the "data" extra, which is what is read here.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri photoUri = getImageUri(getApplicationContext(), photo);
                DocumentModel docModel = new DocumentModel();
                docModel.setDocuri(photoUri);
                docModel.setDoctype(getExtension(String.valueOf(photoUri)));
                selectedData.add(docModel);
                imageAdapter = new SelectedImageAdapter(CustomerTransaction.this, selectedData, CustomerTransaction.this);
                imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // Setting a new adapter binds the current list, so this branch needs no separate
                // notify call.
                imageRecyclerView.setAdapter(imageAdapter);
            }

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_transaction);
        rootLayout = findViewById(R.id.root);
        grandTotalView = findViewById(R.id.grandtotal);
        totalGaveView = findViewById(R.id.totalgave);
        totalGotView = findViewById(R.id.totalgot);
        totalLabel = findViewById(R.id.grandtotalname);
        customerKey = getIntent().getStringExtra("ids");
        checkConnection();
        String customername = customerKey.substring(10);
        // Stored in the static field that onEntryAdded reads as the SMS address.
        number = customerKey.substring(0, 10);
        toolbar = findViewById(R.id.tool);
        toolbar.setTitle(customername);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        gaveLayout = findViewById(R.id.gave);
        gotLayout = findViewById(R.id.got);
        gaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "credit" sends openAddTransaction down its non-debit branch, which stores the
                // amount as gave; the other button's "debit" stores it as got.
                openAddTransaction("PAY", "credit");
            }
        });
        gotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddTransaction("RECEIVE", "debit");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.removecustomer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item1:
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                // Requires a signed-in Google account; getLastSignedInAccount returns null when
                // there is none, and getId would then throw.
                String personId = account.getId();

                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_back);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                Button cancel = dialog.findViewById(R.id.cancel);
                TextView save = dialog.findViewById(R.id.ok);
                TextView heading = dialog.findViewById(R.id.heading);
                heading.setText("Remove Cusomer?");
                save.setText("Yes");
                cancel.setText("No");
                dialog.show();

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Delete customer from database
                        FirebaseDatabase.getInstance().getReference().child(personId).child(SharedPref.getString(CustomerTransaction.this,"business_name")).child("customer").child(customerKey).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                            // A failed removal is reported and stays here; otherwise the dashboard
                            // opens. The path must match the one read in onResume.
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Helper.showSnackbar(Snackbar.make(rootLayout, "Failed to remove Customer", Snackbar.LENGTH_LONG),15,15);
                                    return;
                                }
                                Snackbar snackbar = Snackbar.make(rootLayout, "Customer Removed", Snackbar.LENGTH_LONG);
                                Helper.showSnackbar(snackbar,15,15);
                                // Dashbord is started on top of this activity; this screen is not
                                // finished here.
                                dashboardIntent = new Intent(CustomerTransaction.this, Dashbord.class);
                                startActivity(dashboardIntent);
                            }
                        });
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                break;
            case R.id.call:
                // ACTION_DIAL only fills in the dialer with the first ten characters of the key;
                // the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", (customerKey.substring(0, 10)), null));
                startActivity(intent);
                break;
            case R.id.printpdf:
                // With no loaded entries a message is shown instead; otherwise the PDF is drawn
                // only when Helper reports the permission, and otherwise a request with code 200
                // is made and nothing is drawn yet.
                if (transactions.size() > 0) {
                    if (Helper.checkPermission(CustomerTransaction.this)){
                        createPDF();
                    }
                    else
                        {
                        Helper.requestPermission(CustomerTransaction.this, 200);
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Transactions Not Found", Snackbar.LENGTH_LONG);
                    Helper.showSnackbar(snackbar,15,15);
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        transactions = new ArrayList<>();
        progressHud = Helper.getProgress(this);
        progressHud.show();
        sumGot = 0;
        sumGave = 0;
        recyclerView = findViewById(R.id.recytransaction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        transactions = new ArrayList<Transaction>();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());

        String personId = account.getId();

        // The business name comes from SharedPref, so a different stored name reads a different
        // subtree for the same customer key.
        customerRef = FirebaseDatabase.getInstance().getReference().child(personId).child(SharedPref.getString(this,"business_name")).child("customer").child(customerKey);
        customerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // Children without a "reason" value are skipped; the rest must carry numeric "got"
                // and "gave" strings, because Integer.parseInt throws on a null or non-numeric
                // value.
                for (DataSnapshot snapShot : dataSnapshot.getChildren()) {
                    String storedReason = snapShot.child("reason").getValue(String.class);
                    if (storedReason != null) {
                        //Firebase db
                        String got = snapShot.child("got").getValue(String.class);
                        String gave = snapShot.child("gave").getValue(String.class);
                        String reason = "";
                        // image stays empty for entries stored without attachments.
                        String image = "";
                        if (snapShot.hasChild("reason"))
                            reason = snapShot.child("reason").getValue(String.class);
                        if (snapShot.hasChild("image"))
                            image = snapShot.child("image").getValue(String.class);
                        String date = snapShot.child("date").getValue(String.class);
                        // The child key is kept on the Transaction so the adapter can address that
                        // entry later.
                        Transaction transaction = new Transaction(got, reason, date, gave, image, snapShot.getKey());
                        transactions.add(transaction);
                        sumGot = sumGot + Integer.parseInt(got);
                        sumGave = sumGave + Integer.parseInt(gave);


                    }
                }
                totalGaveView.setText(Helper.getFormated(String.valueOf(sumGave)));
                totalGotView.setText(Helper.getFormated(String.valueOf(sumGot)));

                // Example: gave 500 and got 200 gives netBalance 300 shown in red with the
                // totalgot label; got 500 and gave 200 gives 300 in green with totalgave. Equal
                // totals show zero with the total label and leave the text colour as it was.
                if (sumGot == sumGave) {
                    netBalance = sumGot - sumGave;
                    grandTotalView.setText("₹ " + Helper.getFormated(String.valueOf(netBalance)));
                    totalLabel.setText(getString(R.string.total));
                } else {
                    if (sumGave > sumGot) {
                        netBalance = sumGave - sumGot;
                        grandTotalView.setText("₹ " + Helper.getFormated(String.valueOf(netBalance)));
                        grandTotalView.setTextColor(getResources().getColor(R.color.red));
                        totalLabel.setText(getString(R.string.totalgot));

                    } else {
                        netBalance = sumGot - sumGave;
                        grandTotalView.setText("₹ " + Helper.getFormated(String.valueOf(netBalance)));
                        grandTotalView.setTextColor(getResources().getColor(R.color.green));
                        totalLabel.setText(getString(R.string.totalgave));

                    }
                }

                recyclerView.setAdapter(new TransactionAdapter(CustomerTransaction.this, transactions, customerKey));
                // Scrolling to the last position shows the child that Firebase returned last.
                recyclerView.scrollToPosition(transactions.size() - 1);
                progressHud.dismiss();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressHud.dismiss();
                Helper.showSnackbar(Snackbar.make(rootLayout, "Failed to get Transactions", Snackbar.LENGTH_LONG),15,15);
            }
        });
    }

    /**
     * message becomes the save button's text; debitcredit "debit" stores the amount under got and
     * anything else under gave. selectedData is cleared first so attachments from an earlier
     * dialog are not carried into this entry.
     */
    public void openAddTransaction(String message, String debitcredit) {
        selectedData.clear();
        paymentDialog = new Dialog(CustomerTransaction.this);
        paymentDialog.setContentView(R.layout.dialog_payment);
        paymentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        paymentDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//Setting layout
        final EditText custAmount = paymentDialog.findViewById(R.id.custgot);
        final EditText reasonEdit = paymentDialog.findViewById(R.id.custreason1);
        final CheckBox smsCheck = paymentDialog.findViewById(R.id.chkgot);
        LinearLayout selectImage = paymentDialog.findViewById(R.id.selectImage);
        imageRecyclerView = paymentDialog.findViewById(R.id.pickedImageRecyclerView);

        final Button save = paymentDialog.findViewById(R.id.btncustgot);
        save.setText(message);
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.checkPermission(CustomerTransaction.this)) {
                    openImageDialog();
                } else {
                    Helper.requestPermission(CustomerTransaction.this, 200);
                }
            }
        });
        paymentDialog.show();

        // The entry's timestamp is taken when the dialog opens, not when save is pressed, and all
        // uploads of this entry share it.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy - hh:mm a", Locale.getDefault());
        String date = sdf.format(new Date());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String amount = custAmount.getText().toString();
                final String reason = reasonEdit.getText().toString();

                // Check Amount or Reason is not empty
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(reason)) {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Something went wrong", Snackbar.LENGTH_LONG);
                    Helper.showSnackbar(snackbar,15,15);
                    return;
                }
                // Amounts must be whole numbers because onResume reads them with Integer.parseInt;
                // a decimal point is rejected here with a message and nothing is written.
                if (amount.contains(".")) {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Remove . from amount", Snackbar.LENGTH_LONG);
                    Helper.showSnackbar(snackbar,15,15);
                    return;
                }
                final String reasonfinal = Helper.getStringFormated(reason);
                if (selectedData.isEmpty()) {
                    // push generates the child key on the client, so the entry's key exists before
                    // the write completes.
                    String key = customerRef.push().getKey();

                    if (debitcredit.equals("debit")) {
                        Transaction transaction = new Transaction(amount, reasonfinal, date, "0");

                        customerRef.child(key).setValue(transaction).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // The dialog closes whether the write succeeded or failed; only
                                // success goes on to onEntryAdded.
                                paymentDialog.dismiss();
                                if (task.isSuccessful())
                                    onEntryAdded(smsCheck, date, amount, "got", "from");
                                else
                                    Toast.makeText(CustomerTransaction.this, "Error occurred", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        Transaction transaction = new Transaction("0", reasonfinal, date, amount);

                        customerRef.child(key).setValue(transaction).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                paymentDialog.dismiss();
                                if (task.isSuccessful())
                                    onEntryAdded(smsCheck, date, amount, "gave", "to");
                                else
                                    Toast.makeText(CustomerTransaction.this, "Error occurred", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    // With attachments, each file is resolved to a path and uploaded, and the
                    // upload listeners write the entry, not this method. A file whose path cannot
                    // be resolved dismisses the progress HUD and shows an error, but the loop
                    // carries on with the remaining files.
                    paymentDialog.dismiss();
                    imageUrls = "";
                    progressHud = Helper.getProgress(CustomerTransaction.this);
                    progressHud.show();
                    // All uploads are started in this loop without waiting for one another, each
                    // tagged with its index in selectedData.
                    for (int i = 0; i < selectedData.size(); i++) {
                        String documentReference = FileHelper.getPath(CustomerTransaction.this, selectedData.get(i).getDocuri());
                        Log.v(":::upload", documentReference + " " + selectedData.get(i).getDocuri());
                        if (documentReference != null && !documentReference.isEmpty()) {
                            upload(documentReference, amount, debitcredit, date, reasonfinal, smsCheck, i);
                        } else {
                            progressHud.dismiss();
                            Toast.makeText(CustomerTransaction.this, "Error occurred", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

    }

    /**
     * Offers three attachment sources, each launching with the request code that onActivityResult
     * checks for it.
     */
    public void openImageDialog() {
        Dialog dialog = new Dialog(CustomerTransaction.this);
        dialog.setContentView(R.layout.dialog_imageoption);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//Setting layout
        TextView takePhoto, choosePhoto, selectpdf;
        takePhoto = dialog.findViewById(R.id.takePhoto);
        choosePhoto = dialog.findViewById(R.id.choosephoto);
        selectpdf = dialog.findViewById(R.id.selectpdf);
        selectpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                // Allowing multiple selection is why the result handler reads ClipData before
                // falling back to getData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);//allow multiple file to select
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = Intent.createChooser(intent, "Choose a file");
                startActivityForResult(intent, pdfRequestCode);
                dialog.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, imageRequestCode);
                dialog.dismiss();
            }
        });
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request code 100 here must stay equal to the one passed to
                // shouldHandleResult in onActivityResult, or gallery picks are ignored; at most 10
                // images can be chosen per pick.
                ImagePicker.with(CustomerTransaction.this)                         //  Initialize ImagePicker with activity context
                        .setFolderMode(true)                        //  Folder mode
                        .setCameraOnly(false)                       //  Camera mode
                        .setMultipleMode(true)                      //  Multi mode
                        .setFolderTitle("Albums")              //  Folder title
                        .setShowCamera(true)                        //  Show camera button
                        .setMaxSize(10)                            //  Max images can be selected
                        .setAlwaysShowDoneButton(true)              //  Set always show done button in multiple mode
                        .setRequestCode(100)                        //  Set request code
                        .start();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * With SMS ticked, opens the messaging app addressed to the static number with a prefilled
     * summary; the user sends it, and returning triggers onResume, which reloads the list. Without
     * SMS, the activity restarts itself with the same key so a fresh onResume reloads the list,
     * since dismissing the dialog does not trigger onResume.
     */
    public void onEntryAdded(CheckBox smsCheck, String date, String amount, String verb, String preposition) {
        if (smsCheck.isChecked()) {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("address", number);
            // verb is "got" or "gave" and preposition is "from" or "to", matching the side chosen
            // in openAddTransaction.
            String msg = "You " + verb + " Rs. " + Helper.getFormated(amount) + " " + preposition + " \n Business name : " + SharedPref.getString(this, "business_name") + "\n Business number : " + SharedPref.getString(this, "business_number") + "\n entry for " + date + "\n\n Download app from Play store \n https://play.google.com/store/apps/details?id=com.welvotor.khatabook";
            sendIntent.putExtra("sms_body", msg);
            // This MIME type makes ACTION_VIEW resolve to the messaging app, which reads the
            // "address" and "sms_body" extras.
            sendIntent.setType("vnd.android-dir/mms-sms");
            startActivity(sendIntent);
        } else {
            Intent intent = new Intent(getApplicationContext(), CustomerTransaction.class);
            intent.putExtra("ids", customerKey);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Tapping the notification opens the PDF at fileName through the same FileProvider authority
     * as the snackbar action; title and body become the notification's title and text.
     */
    public void showNotification(Context context, String title, String body, Intent intent, int notificationId, String fileName) {

        File file = new File(fileName);
        Log.d(":::", "File to download = "+file);
        Uri pdfUri = FileProvider.getUriForFile(CustomerTransaction.this, "com.welvotor.khatabook.provider", file);
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setDataAndType(pdfUri, "application/pdf");
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NO_HISTORY;
        notificationIntent.addFlags(flag);
        // notificationId is both the PendingIntent request code and the notify id, so a later call
        // with the same id, as createPDF makes with 1, replaces the earlier notification;
        // FLAG_ONE_SHOT lets the intent fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        String channelId = "channel_name";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
        Log.d("showNotification", "showNotification: " + notificationId);
    }

    /**
     * Uploads one local file to Storage under images/<customerKey>/<filename>, where the filename
     * is the text after the last slash, so "/sdcard/DCIM/a.jpg" becomes "a.jpg". A second file
     * with the same name for the same customer replaces the stored object.
     */
    public void upload(String filepath, String amount, String debitcredit, String date, String reasonfinal, CheckBox smsCheck, int i) {
        Uri file = Uri.fromFile(new File(filepath));
        String filename = String.valueOf(file).substring(String.valueOf(file).lastIndexOf('/') + 1, String.valueOf(file).length());
        final StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("images").child(customerKey).child(filename);
        storageRef.putFile(file)
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The download URL is only requested after the file upload succeeds; the
                        // listener receives it together with the state needed to write the entry
                        // once the last attachment is in.
                        storageRef.getDownloadUrl().addOnSuccessListener(new TransactionImageUploadListener(new ImageUploadState(CustomerTransaction.this, i, smsCheck, debitcredit, amount, date, reasonfinal)));
                    }
                });

    }
}
