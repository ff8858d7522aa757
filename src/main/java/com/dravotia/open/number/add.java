/*
 * A dialog that takes a calling code and a phone number, can save the two joined in the whats
 * table, and then opens a WhatsApp chat link for them. onCreate fills in the code field from the
 * network country: the ISO code goes through Locale to an upper-case key, which getPhone looks up
 * in the static country2phone map. The dialog keeps its own database connection, opened in
 * onCreate, closed in onStop and reopened in onStart. Both the cancel and the confirm paths end in
 * dismiss, which fires any dismiss listener the owner set.
 */
package com.dravotia.open.number;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class add extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Owning activity; supplies the database file, the telephony service, the package manager and
     * the context for starting the chat and for toasts.
     */
    public Activity c;
    /**
     * code holds the calling code and phone the rest of the number; they are joined with no
     * separator both when saved and in the URL.
     */
    public EditText code,phone;
    public TextView yes,no;
    public Dialog d;
    /**
     * When checked, the confirm click stores the number before it opens the chat.
     */
    public CheckBox save;
	/**
	 * Used only while the dialog is started; onStop closes it and onStart reopens it.
	 */
	SQLiteDatabase mydb ;
    /**
     * Shared by all instances and filled once by the static block below. Keys are upper-case
     * two-letter codes, and values are calling codes, some with a hyphenated part such as 1-268.
     * It is declared above the static block, so it already exists when the block runs.
     */
    private static Map<String, String> country2phone = 
            new HashMap<String, String>();

    public add(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects features requested after its
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add);
		// Must be set before onStart runs, since onStart calls isOpen on it; on the first show
		// Dialog calls onCreate before onStart.
		mydb  = c.openOrCreateDatabase("whats", Context.MODE_PRIVATE, null);
        yes=findViewById(R.id.textView3);
        no=findViewById(R.id.textView5);
        save=findViewById(R.id.checkBox1);
        code=findViewById(R.id.editText1);
        phone=findViewById(R.id.editText2);
        
		TelephonyManager teleMgr = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
    	// Country of the registered network as a two-letter ISO code; it can be empty when no
    	// network is known.
    	String locCountry = teleMgr.getNetworkCountryIso();
    	
        // Only null is skipped; an empty code still reaches the lookup, builds an empty key and
        // gets null back.
        if (locCountry != null){
    	// Locale upper-cases the country, and a locale with no language prints as an underscore
    	// plus the country. So "de" becomes "_DE", then "DE", which getPhone maps to "49".
    	Locale loc = new Locale("", locCountry);
    	String country = loc.toString().replace("_", "");
    	code.setText(getPhone(country));
        }
          
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again after it was dismissed opens the database that onStop closed.
        if (!mydb.isOpen()) {
            mydb = c.openOrCreateDatabase("whats", Context.MODE_PRIVATE, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs when the dialog is dismissed, which happens after onClick's writes, so the save is
        // finished before the connection closes.
        mydb.close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Cancel closes the dialog without saving or opening anything.
        case R.id.textView5:
        	dismiss();
            break;
        case R.id.textView3:
        	//save
        	if (save.isChecked()){
        		// Deleting any equal string first keeps each number in the table only once, and
        		// the re-inserted row gets a new id. With code "49" and phone "301" the stored
        		// value is "49301".
        		mydb.execSQL("DELETE FROM whats WHERE phone=?", new Object[]{code.getText().toString()+phone.getText().toString()});
            	mydb.execSQL("INSERT INTO whats (phone) VALUES (?)", new Object[]{code.getText().toString()+phone.getText().toString()});
        	}
        	//open whatsapp
            String url = "whatsapp://send?phone="+code.getText().toString()+phone.getText().toString();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            PackageManager pm=c.getPackageManager();
            // Resolving the intent first avoids startActivity throwing ActivityNotFoundException;
            // an empty list means no installed app handles the whatsapp scheme, and a toast is
            // shown instead.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if(list.size()>0){
            	c.startActivity(intent);
            }else{
                 Toast.makeText(c, "Whatsapp not found", Toast.LENGTH_LONG).show();       	            	
            }
        	// Dismissing after the start request leads to onStop, which closes the connection, and
        	// to the owner's dismiss listener.
        	dismiss();
            break;
        default:
            break;
        }
        // Reached after every case, so a click on either registered view closes the dialog.
        dismiss();
    }
    /**
     * Upper-cases the argument so lower-case codes match the keys: "fr" gives "33". Unknown codes
     * give null, and a null argument throws NullPointerException at toUpperCase.
     */
    public static String getPhone(String country) {
        return country2phone.get(country.toUpperCase());
    }
    /**
     * Returns the shared map itself, so a change made through it alters getPhone for every caller.
     * Several keys share a value: GB, GG, IM and JE all give 44, and RU and KZ give 7. A calling
     * code therefore does not pick out one country.
     */
    public static Map<String, String> getAll() {
        return country2phone;
    }
    static {
        // Each put maps an upper-case two-letter key to a calling code written as plain digits;
        // values of the form 1-xxx put a three-digit area code after the 1, as AG does.
        country2phone.put("AF", "93");
        country2phone.put("AL", "355");
        country2phone.put("DZ", "213");
        country2phone.put("AD", "376");
        country2phone.put("AO", "244");
        country2phone.put("AG", "1-268");
        country2phone.put("AR", "54");
        country2phone.put("AM", "374");
        country2phone.put("AU", "61");
        country2phone.put("AT", "43");
        country2phone.put("AZ", "994");
        country2phone.put("BS", "1-242");
        country2phone.put("BH", "973");
        country2phone.put("BD", "880");
        country2phone.put("BB", "1-246");
        country2phone.put("BY", "375");
        country2phone.put("BE", "32");
        country2phone.put("BZ", "501");
        country2phone.put("BJ", "229");
        country2phone.put("BT", "975");
        country2phone.put("BO", "591");
        country2phone.put("BA", "387");
        country2phone.put("BW", "267");
        country2phone.put("BR", "55");
        country2phone.put("BN", "673");
        country2phone.put("BG", "359");
        country2phone.put("BF", "226");
        country2phone.put("BI", "257");
        country2phone.put("KH", "855");
        country2phone.put("CM", "237");
        // CA and US both map to a plain 1 with no area code, unlike the hyphenated 1-xxx entries.
        country2phone.put("CA", "1");
        country2phone.put("CV", "238");
        country2phone.put("CF", "236");
        country2phone.put("TD", "235");
        country2phone.put("CL", "56");
        country2phone.put("CN", "86");
        country2phone.put("CO", "57");
        country2phone.put("KM", "269");
        country2phone.put("CD", "243");
        country2phone.put("CG", "242");
        country2phone.put("CR", "506");
        country2phone.put("CI", "225");
        country2phone.put("HR", "385");
        country2phone.put("CU", "53");
        country2phone.put("CY", "357");
        country2phone.put("CZ", "420");
        country2phone.put("DK", "45");
        country2phone.put("DJ", "253");
        country2phone.put("DM", "1-767");
        country2phone.put("DO", "1-809");
        country2phone.put("EC", "593");
        country2phone.put("EG", "20");
        country2phone.put("SV", "503");
        country2phone.put("GQ", "240");
        country2phone.put("ER", "291");
        country2phone.put("EE", "372");
        country2phone.put("ET", "251");
        country2phone.put("FJ", "679");
        country2phone.put("FI", "358");
        country2phone.put("FR", "33");
        country2phone.put("GA", "241");
        country2phone.put("GM", "220");
        country2phone.put("GE", "995");
        country2phone.put("DE", "49");
        country2phone.put("GH", "233");
        country2phone.put("GR", "30");
        country2phone.put("GD", "1-473");
        country2phone.put("GT", "502");
        country2phone.put("GN", "224");
        country2phone.put("GW", "245");
        country2phone.put("GY", "592");
        country2phone.put("HT", "509");
        country2phone.put("HN", "504");
        country2phone.put("HU", "36");
        country2phone.put("IS", "354");
        country2phone.put("IN", "91");
        country2phone.put("ID", "62");
        country2phone.put("IR", "98");
        country2phone.put("IQ", "964");
        country2phone.put("IE", "353");
        country2phone.put("IL", "972");
        country2phone.put("IT", "39");
        country2phone.put("JM", "1-876");
        country2phone.put("JP", "81");
        country2phone.put("JO", "962");
        // KZ and RU share the value 7, so the two countries prefill the same code.
        country2phone.put("KZ", "7");
        country2phone.put("KE", "254");
        country2phone.put("KI", "686");
        country2phone.put("KP", "850");
        country2phone.put("KR", "82");
        country2phone.put("KW", "965");
        country2phone.put("KG", "996");
        country2phone.put("LA", "856");
        country2phone.put("LV", "371");
        country2phone.put("LB", "961");
        country2phone.put("LS", "266");
        country2phone.put("LR", "231");
        country2phone.put("LY", "218");
        country2phone.put("LI", "423");
        country2phone.put("LT", "370");
        country2phone.put("LU", "352");
        country2phone.put("MK", "389");
        country2phone.put("MG", "261");
        country2phone.put("MW", "265");
        country2phone.put("MY", "60");
        country2phone.put("MV", "960");
        country2phone.put("ML", "223");
        country2phone.put("MT", "356");
        country2phone.put("MH", "692");
        country2phone.put("MR", "222");
        country2phone.put("MU", "230");
        country2phone.put("MX", "52");
        country2phone.put("FM", "691");
        country2phone.put("MD", "373");
        country2phone.put("MC", "377");
        country2phone.put("MN", "976");
        country2phone.put("ME", "382");
        country2phone.put("MA", "212");
        country2phone.put("MZ", "258");
        country2phone.put("MM", "95");
        country2phone.put("NA", "264");
        country2phone.put("NR", "674");
        country2phone.put("NP", "977");
        country2phone.put("NL", "31");
        country2phone.put("NZ", "64");
        country2phone.put("NI", "505");
        country2phone.put("NE", "227");
        country2phone.put("NG", "234");
        country2phone.put("NO", "47");
        country2phone.put("OM", "968");
        country2phone.put("PK", "92");
        country2phone.put("PW", "680");
        country2phone.put("PA", "507");
        country2phone.put("PG", "675");
        country2phone.put("PY", "595");
        country2phone.put("PE", "51");
        country2phone.put("PH", "63");
        country2phone.put("PL", "48");
        country2phone.put("PT", "351");
        country2phone.put("QA", "974");
        country2phone.put("RO", "40");
        country2phone.put("RU", "7");
        country2phone.put("RW", "250");
        country2phone.put("KN", "1-869");
        country2phone.put("LC", "1-758");
        country2phone.put("VC", "1-784");
        country2phone.put("WS", "685");
        country2phone.put("SM", "378");
        country2phone.put("ST", "239");
        country2phone.put("SA", "966");
        country2phone.put("SN", "221");
        country2phone.put("RS", "381");
        country2phone.put("SC", "248");
        country2phone.put("SL", "232");
        country2phone.put("SG", "65");
        country2phone.put("SK", "421");
        country2phone.put("SI", "386");
        country2phone.put("SB", "677");
        country2phone.put("SO", "252");
        country2phone.put("ZA", "27");
        country2phone.put("ES", "34");
        country2phone.put("LK", "94");
        country2phone.put("SD", "249");
        country2phone.put("SR", "597");
        country2phone.put("SZ", "268");
        country2phone.put("SE", "46");
        country2phone.put("CH", "41");
        country2phone.put("SY", "963");
        country2phone.put("TJ", "992");
        country2phone.put("TZ", "255");
        country2phone.put("TH", "66");
        country2phone.put("TL", "670");
        country2phone.put("TG", "228");
        country2phone.put("TO", "676");
        country2phone.put("TT", "1-868");
        country2phone.put("TN", "216");
        country2phone.put("TR", "90");
        country2phone.put("TM", "993");
        country2phone.put("TV", "688");
        country2phone.put("UG", "256");
        country2phone.put("UA", "380");
        country2phone.put("AE", "971");
        // GB's 44 is reused below by GG, IM and JE.
        country2phone.put("GB", "44");
        country2phone.put("US", "1");
        country2phone.put("UY", "598");
        country2phone.put("UZ", "998");
        country2phone.put("VU", "678");
        country2phone.put("VA", "379");
        country2phone.put("VE", "58");
        country2phone.put("VN", "84");
        country2phone.put("YE", "967");
        country2phone.put("ZM", "260");
        country2phone.put("ZW", "263");

        // Keys put again later overwrite earlier ones. The repeated GE, AZ, CY, MD, SO and GP
        // entries keep the national code.
        country2phone.put("GE", "995");
        // TW appears only here, between the repeated keys, so it adds a new entry rather than
        // replacing one.
        country2phone.put("TW", "886");
        country2phone.put("AZ", "994");
        country2phone.put("CY", "357");
        country2phone.put("MD", "373");
        country2phone.put("SO", "252");
        country2phone.put("GE", "995");

        // The keys from here on include several that reuse a value from above: CX and CC share
        // AU's 61, and YT and RE both use 262.
        country2phone.put("CX", "61");
        country2phone.put("CC", "61");
        country2phone.put("NF", "672");
        country2phone.put("NC", "687");
        country2phone.put("PF", "689");
        country2phone.put("YT", "262");
        country2phone.put("GP", "590");
        country2phone.put("GP", "590");
        country2phone.put("PM", "508");
        country2phone.put("WF", "681");
        country2phone.put("CK", "682");
        country2phone.put("NU", "683");
        country2phone.put("TK", "690");
        country2phone.put("GG", "44");
        country2phone.put("IM", "44");
        country2phone.put("JE", "44");
        country2phone.put("AI", "1-264");
        country2phone.put("BM", "1-441");
        country2phone.put("IO", "246");
        country2phone.put("VG", "1-284");
        country2phone.put("KY", "1-345");
        country2phone.put("FK", "500");
        country2phone.put("GI", "350");
        country2phone.put("MS", "1-664");
        country2phone.put("SH", "290");
        country2phone.put("TC", "1-649");
        country2phone.put("MP", "1-670");
        country2phone.put("PR", "1-787");
        country2phone.put("AS", "1-684");
        country2phone.put("GU", "1-671");
        country2phone.put("VI", "1-340");
        country2phone.put("HK", "852");
        country2phone.put("MO", "853");
        country2phone.put("FO", "298");
        country2phone.put("GL", "299");
        country2phone.put("GF", "594");
        country2phone.put("GP", "590");
        country2phone.put("MQ", "596");
        country2phone.put("RE", "262");
        // AX's value has a second part after a hyphen, so a number saved or sent with this prefill
        // contains "358-18".
        country2phone.put("AX", "358-18");
        country2phone.put("AW", "297");
        country2phone.put("AN", "599");
        // SJ shares NO's 47, and TA on its line below shares SH's 290.
        country2phone.put("SJ", "47");
        country2phone.put("AC", "247");
        country2phone.put("TA", "290");
        country2phone.put("CS", "381");
        // The last entry; the static block runs once, when the class is first initialized, so the
        // map is full before getPhone can be called.
        country2phone.put("PS", "970");
    }
}
