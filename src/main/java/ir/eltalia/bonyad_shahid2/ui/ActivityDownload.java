/*
 * Only inflates activity_download; it has no fields, listeners or data loading of its own.
 */
package ir.eltalia.bonyad_shahid2.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ir.eltalia.bonyad_shahid2.R;

public class ActivityDownload extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }
}
