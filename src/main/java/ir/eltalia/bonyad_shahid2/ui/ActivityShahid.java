/*
 * Shows one entry's detail page. onCreate reads an integer "ID" from the launching intent and
 * finds the matching entry in ShahidWrapper's shared list. It then fills the name, job and
 * information text, with the information built by makeShahidInformation. Last, it loads a profile
 * picture from the assets folder, falling back to a bundled drawable.
 */
package ir.eltalia.bonyad_shahid2.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.models.Shahid;
import ir.eltalia.bonyad_shahid2.utils.NumberFormater;
import ir.eltalia.bonyad_shahid2.utils.ShahidWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class ActivityShahid extends AppCompatActivity
{
    private Shahid shahid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shahid);
        // The intent must carry extras holding "ID", because getExtras() is used without a null
        // check.
        int id = getIntent().getExtras().getInt("ID");

        ImageView btnBack = (ImageView) findViewById(R.id.imgBack);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // The loop does not break, so if several entries share the id, the last one wins. The id
        // must match some entry, or shahid stays null for the lines below.
        List<Shahid> shahids = ShahidWrapper.getInstance().getShahidList();
        for (Shahid sh : shahids)
            if (sh.getId() == id)
                shahid = sh;

        TextView txtName = (TextView) findViewById(R.id.txtShahidName);
        TextView txtJob = (TextView) findViewById(R.id.txtShahidJob);
        TextView txtInfo = (TextView) findViewById(R.id.txtShahidInfo);

        CircularImageView circularImageView = (CircularImageView) findViewById(R.id.imgProfile);

        txtName.setText(shahid.getName() + " " + shahid.getLastName());
        txtJob.setText(shahid.getJob());
        txtInfo.setText(makeShahidInformation());
        try {
            // The picture is looked up by file name. For example, id 42 needs "profiles/42.jpg"
            // among the assets; otherwise the default profile drawable is used. An IOException is
            // only printed, so the image keeps its layout default.
            String[] profiles = getResources().getAssets().list("profiles");
            if (Arrays.asList(profiles).contains(shahid.getId() + ".jpg")) {
                InputStream stream = getAssets().open("profiles/" + shahid.getId() + ".jpg");
                circularImageView.setImageDrawable(Drawable.createFromStream(stream, null));
                stream.close();
            } else {
                circularImageView.setImageResource(R.drawable.profile);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one "label : value" line per non-empty field, for example "<name label> : Ali\n".
     * City, id number and organization pass through NumberFormater.convertToPersianNumbers. The
     * bio is appended last, with no label or trailing newline. Each getter must return non-null,
     * since equals is called on it.
     */
    private String makeShahidInformation() {
        String str = "";
        if (!shahid.getName().equals(""))
            str += getString(R.string.name) + " : " + shahid.getName() + "\n";
        if (!shahid.getLastName().equals(""))
            str += getString(R.string.last_name) + " : " + shahid.getLastName() + "\n";
        if (!shahid.getCity().equals(""))
            str += getString(R.string.city) + " : " + NumberFormater.convertToPersianNumbers(shahid.getCity()) + "\n";
        if (!shahid.getRelationshipStatus().equals(""))
            str += getString(R.string.relationship) + " : " + shahid.getRelationshipStatus() + "\n";
        if (!shahid.getIdNumber().equals(""))
            str += getString(R.string.id_number) + " : " + NumberFormater.convertToPersianNumbers(shahid.getIdNumber()) + "\n";
        if (!shahid.getOrganization().equals(""))
            str += getString(R.string.organization) + " : " + NumberFormater.convertToPersianNumbers(shahid.getOrganization()) + "\n";
        if (!shahid.getBio().equals(""))
            str += shahid.getBio();
        return str;
    }


}
