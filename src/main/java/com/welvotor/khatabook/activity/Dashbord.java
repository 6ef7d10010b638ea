/*
 * Shows the customers of the signed-in user's businesses, read from Firebase Realtime Database
 * under the stored business_id. Loading runs as a chain of single-value reads. onCreate lists the
 * business keys into the spinner. A selection fetches that business's detail and stores its name,
 * number and email, and only then getcustomer reads the business's customer keys into the list. A
 * customer is added by picking a phone contact, editing it in a dialog and writing a key made of
 * number plus formatted name; the activity then restarts itself to reload.
 */
package com.welvotor.khatabook.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvotor.khatabook.Helper;
import com.welvotor.khatabook.Model.CustomerAdapter;
import com.welvotor.khatabook.Model.Customermodal;
import com.welvotor.khatabook.Model.Customernamemodal;
import com.welvotor.khatabook.MoreAppsActivities.StartActivity;
import com.welvotor.khatabook.R;
import com.welvotor.khatabook.SharedPref;

import java.util.ArrayList;
import java.util.Locale;

public class Dashbord extends AppCompatActivity {

    public RelativeLayout rootLayout;
    public ExtendedFloatingActionButton addButton;
    public RecyclerView recyclerView;
    public LottieAnimationView animationView;
    /**
     * Ties the contact picker started from the add button to its result in onActivityResult; the
     * permission request uses 200 instead.
     */
    public int contactPickRequestCode=201;
    public Spinner spinner;
    public Toolbar toolbar;
    /**
     * Child keys of the business_id node, in snapshot order; spinner positions index straight into
     * this list.
     */
    public ArrayList<String> businessNames =new ArrayList<>();
    /**
     * Filled by getcustomer, which clears it first so that a reload does not append to the
     * previous business's customers.
     */
    public ArrayList<Customermodal> customers;


    /**
     * Shown at the start of onCreate and again by getcustomer; dismissed when the customer read
     * ends or when any read is cancelled.
     */
    public KProgressHUD progressHud;

    /**
     * Reassigned by every lookup, so after a read it points at the last path queried rather than
     * at a fixed node.
     */
    public DatabaseReference reference;




    /**
     * Builds the screen and applies the saved language, then starts the business lookup whose
     * spinner selection drives the rest of the loading; the connection check and the add button
     * are set up while that read is still pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashbord);
        spinner=findViewById(R.id.spin);
        progressHud=Helper.getProgress(Dashbord.this);
        progressHud.show();
        rootLayout=findViewById(R.id.root);
        // An absent My_Lang gives an empty tag, and new Locale with an empty string is the root
        // locale; the value is written straight back, so after the first run the key exists.
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "");

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applies the locale to the base context's resources, so strings looked up from them
        // afterwards use it.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("My_Lang", language);
        editor.apply();


        customers=new ArrayList<>();


        //for recycler view
        recyclerView=findViewById(R.id.recycler);
        animationView=findViewById(R.id.animation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toolbar=findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);



        // Lists the businesses: each child of the business_id node is one business, whose key is
        // later used as its name in the customer path.
        reference= FirebaseDatabase.getInstance().getReference().child(SharedPref.getString(Dashbord.this,"business_id"));

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Keys are appended in the order the snapshot returns them, and that order
                    // fixes the spinner positions.
                    for(DataSnapshot business:snapshot.getChildren()){

                        String name=business.getKey();
                        Log.v(":::name",business.getKey());
                        businessNames.add(name);
                    }


                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(Dashbord.this, android.R.layout.simple_spinner_item, businessNames);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinnerArrayAdapter);
                // Preselects the business stored from an earlier session; indexOf gives -1 when
                // that name is not among the keys. The spinner reports its selection through
                // onItemSelected below.
                spinner.setSelection(businessNames.indexOf(SharedPref.getString(Dashbord.this,"business_name")));

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressHud.dismiss();
                Helper.showSnackbar(Snackbar.make(rootLayout,  "Failed to get Business", Snackbar.LENGTH_LONG), 15, 15);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads the chosen business's business_detail node by the key
                // businessNames.get(i), while getcustomer later uses the stored business_name, so
                // the two must name the same node for the right customers to load.
                reference= FirebaseDatabase.getInstance().getReference().child(SharedPref.getString(Dashbord.this,"business_id")).child(businessNames.get(i)).child("business_detail");
                reference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Log.v(":::data",snapshot.child("business_email").getValue()+"");
                        Log.v(":::data",snapshot.child("business_name").getValue()+"");
                        Log.v(":::data",snapshot.child("business_number").getValue()+"");

                        // String.valueOf turns a missing child into the text "null", which is then
                        // stored as it is.
                        String busname=String.valueOf(snapshot.child("business_name").getValue());
                        String busnumber=String.valueOf(snapshot.child("business_number").getValue());
                        String busemail=String.valueOf(snapshot.child("business_email").getValue());

                        // These stored values outlive the activity; business_name in particular
                        // selects the customer path in getcustomer and the preselection in
                        // onCreate.
                        SharedPref.setString(Dashbord.this,"business_name",busname);
                        SharedPref.setString(Dashbord.this,"business_number",busnumber);
                        SharedPref.setString(Dashbord.this,"business_email",busemail);

                        // Loads customers only after the detail fetch succeeds; on cancel the list
                        // is not refreshed and a message is shown.
                        getcustomer();



                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        progressHud.dismiss();
                        Helper.showSnackbar(Snackbar.make(rootLayout,  "Failed to get Business", Snackbar.LENGTH_LONG), 15, 15);
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Runs right away, while the business read is still in flight; the snackbar and dialog
        // appear only when no network is active.
        checkConnection();

        addButton=findViewById(R.id.addc);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With contacts permission the system picker opens and its answer arrives in
                // onActivityResult under contactPickRequestCode; without it, permission is
                // requested with code 200.
                if (Helper.checkPermission(Dashbord.this)) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, contactPickRequestCode);
                }
                else {
                    Helper.requestPermission(Dashbord.this,200);
                }

            }
        });



    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and only then do a snackbar and
     * a dialog appear; the dialog's single button closes every activity of the task via
     * finishAffinity.
     */
    public void checkConnection(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {

            Helper.showSnackbar(Snackbar.make(rootLayout,  "No Internet Connection", Snackbar.LENGTH_LONG), 15, 15);

            Dialog dialog = new Dialog(Dashbord.this);

            dialog.setContentView(R.layout.dialog_back);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button cancelButton = dialog.findViewById(R.id.cancel);
            TextView okButton=dialog.findViewById(R.id.ok);
            TextView heading=dialog.findViewById(R.id.heading);
            heading.setText("Internet not available, Cross check your internet connectivity and try again");


            okButton.setText("Yes");
            // The shared dialog_back layout is reused, so its cancel button is hidden and the ok
            // text is changed, leaving exit as the only choice.
            cancelButton.setVisibility(View.GONE);
            dialog.show();

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finishAffinity();
                }
            });
        }

    }
    /**
     * Shows the hud, clears the list and reads every child key under business_id, business_name
     * and customer; whether the read succeeds or is cancelled, it ends by showing the list or the
     * empty animation and dismissing the hud.
     */
    public void getcustomer() {
        progressHud.show();
        customers.clear();
        reference=FirebaseDatabase.getInstance().getReference().child(SharedPref.getString(Dashbord.this,"business_id")).child(SharedPref.getString(Dashbord.this,"business_name")).child("customer");
        Log.v(":::ss",SharedPref.getString(Dashbord.this,"business_id")+" "+SharedPref.getString(Dashbord.this,"business_name"));
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {


                for(DataSnapshot customer:snapshot.getChildren()){

                    // Every key must have at least ten characters, as substring(10) throws
                    // otherwise. For key 1234567890Asha the model gets name Asha, number
                    // 1234567890 and the whole key.
                    String key=customer.getKey();
                    Log.v(":::str",key);

                    // key is the 10 digit number followed by the name
                    customers.add(new Customermodal(key.substring(10),key.substring(0,10),key));
                }
                // A new adapter is set on each load rather than updating an old one, because the
                // list was cleared above.
                if(!customers.isEmpty()) {
                    recyclerView.setAdapter(new CustomerAdapter(Dashbord.this, customers));
                    recyclerView.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                }
                else {
                    recyclerView.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);

                }
                progressHud.dismiss();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressHud.dismiss();
                recyclerView.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                Helper.showSnackbar(Snackbar.make(rootLayout,  "Failed to get Customer", Snackbar.LENGTH_LONG), 15, 15);
            }
        });
    }


    /**
     * Exit confirmation on the dialog_back layout: ok closes every activity of the task via
     * finishAffinity, and cancel just closes the dialog.
     */
    public void openExitDialog() {

        Dialog dialog = new Dialog(Dashbord.this);

        dialog.setContentView(R.layout.dialog_back);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button cancelButton = dialog.findViewById(R.id.cancel);
        TextView okButton=dialog.findViewById(R.id.ok);

        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finishAffinity();
            }
        });



        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers to the contact picker are handled; other request codes go only to super.
        if(requestCode == contactPickRequestCode ) {

            if(resultCode == RESULT_OK) {

                String contactId = "";
                // Reads the picked contact's row for its _ID and for whether it has a phone
                // number; a contact without one opens no dialog.
                Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                if(cursor.moveToFirst()) {
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    if(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {

                        //Cursor to get phone number
                        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                        // Phone rows are filtered by contact id and only the first returned row is
                        // read, so a contact with several numbers yields whichever one the
                        // provider returns first.
                        phoneCursor.moveToFirst();
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String contactName=phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phoneCursor.close();

                        openAddCustomerDialog(contactName,phoneNumber);

                     }
                }

            }}
    }

    /**
     * Builds the add-customer dialog; what gets saved is the text in the edited fields, not the
     * picked values.
     */
    public void openAddCustomerDialog(String name,String number){

       // Drops brackets, spaces, every +91 and dashes, in that order: +91 (12) 345-67890 becomes
       // +91 12 345-67890, then +9112345-67890, then 12345-67890, then 1234567890.
       String cleanedNumber= number.replace("(","").replace(")","").replace(" ","").replace("+91","").replace("-","");

        Dialog dialog = new Dialog(Dashbord.this);

        dialog.setContentView(R.layout.dialog_add_cutomer);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        EditText custname,custnum;
        Button subbutton;

        custname=dialog.findViewById(R.id.custname);
        custnum=dialog.findViewById(R.id.custnum);
        custname.setText(name);
        custnum.setText(cleanedNumber);
        dialog.show();

        subbutton=dialog.findViewById(R.id.addcust);

        subbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String cust_name=custname.getText().toString();
                String cust_number=custnum.getText().toString();

                // Checks run in order and stop at the first failure, each leaving the dialog open
                // for correction; once the first two pass, the last branch's emptiness test passes
                // too.
                if (cust_name.isEmpty()) {
                    Helper.showSnackbar(Snackbar.make(rootLayout, "Enter name", Snackbar.LENGTH_LONG), 15, 15);

                }
                else if(cust_number.isEmpty()||!Helper.isValidMobile(cust_number)){
                    Helper.showSnackbar(Snackbar.make(rootLayout, "Enter 10 digit Number!", Snackbar.LENGTH_LONG), 15, 15);
                }
                else if(!TextUtils.isEmpty(cust_name)&&!TextUtils.isEmpty(cust_number)){

                    String formattedName=Helper.getStringFormated(cust_name);
                    Customernamemodal customernamemodal=new Customernamemodal(formattedName);

                    // Stores the customer at business_id, business_name and customer under the key
                    // number followed by formatted name, which getcustomer splits back at
                    // character ten, so the number must be exactly ten characters for the split to
                    // line up.
                    FirebaseDatabase.getInstance().getReference().child(SharedPref.getString(Dashbord.this,"business_id")).child(SharedPref.getString(Dashbord.this,"business_name")).child("customer").child(cust_number+formattedName).setValue(customernamemodal).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // On failure the dialog stays open so the user can try again.
                            if (!task.isSuccessful()) {
                                Helper.showSnackbar(Snackbar.make(rootLayout,  "Failed to add Customer", Snackbar.LENGTH_LONG), 15, 15);
                                return;
                            }
                            Helper.showSnackbar(Snackbar.make(rootLayout,  "Sucessfull Customer Added", Snackbar.LENGTH_LONG), 15, 15);

                            // A fresh Dashbord replaces this one, and its dialog, to show the new customer.
                            startActivity(new Intent(Dashbord.this,Dashbord.class));
                            dialog.dismiss();
                            finish();
                        }
                    });

                }

            }
        });


    }



    /**
     * Adds the sign-out menu, whose items are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.singout, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // item2 asks to sign out and listpdf opens the saved PDF list; other items go to the
        // superclass.
        switch (item.getItemId()){
            case R.id.item2:
                openSignoutDialog();
                return true;

            case R.id.listpdf:
                startActivity(new Intent(Dashbord.this,ListPdfActivity.class));
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sign-out confirmation: ok signs out of Firebase Auth, opens MainActivity and finishes this
     * screen before calling Helper.signOut, and cancel only closes the dialog.
     */
    public void openSignoutDialog(){

        Dialog dialog = new Dialog(Dashbord.this);

        dialog.setContentView(R.layout.dialog_signout);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button cancelButton = dialog.findViewById(R.id.cancel);
        TextView okButton=dialog.findViewById(R.id.ok);



        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FirebaseAuth.getInstance().signOut();
                startActivity(new Intent(Dashbord.this, MainActivity.class));
                finish();

                Helper.signOut(Dashbord.this);

                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();

                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(Dashbord.this, gso);

            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });


    }

    /**
     * Back opens StartActivity and finishes this screen instead of returning to whatever screen
     * lies beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Dashbord.this, StartActivity.class));
        finish();

    }
}
