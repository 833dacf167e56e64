/*
 * Reads every row of the shahids table in the info.db database, which SQLiteAssetHelper supplies
 * from the app's assets, into Shahid objects. getShahidList opens the database and walks the
 * cursor, building one Shahid per row. It strips leading spaces from three text fields, then
 * closes the cursor and the helper.
 */
package ir.eltalia.bonyad_shahid2.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.models.Shahid;

import java.util.ArrayList;

public class ShahidWrapper extends SQLiteAssetHelper{
		
	private static final String DATABASE_NAME = "info.db";
	private static final int DATABASE_VERSION = 1;
	
	private static ShahidWrapper instance;
	
	public static ShahidWrapper getInstance(){
		return new ShahidWrapper(Core.getInstance().getContext());
	}
	
    public ShahidWrapper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    public ArrayList<Shahid> getShahidList(){    	
    	
    	ArrayList<Shahid> shahidList = new ArrayList<Shahid>();
    	    	
    	SQLiteDatabase db = getReadableDatabase();
    	
    	Cursor c = db.rawQuery("select * from shahids", null);
    	
    	while(c.moveToNext()){
    		// Columns are read by position: 0 id, 1 name, 2 last name, 3 bio, 4 job, 5 id number,
    		// 6 relationship status, 7 city, 8 organization. The table's column order must match.
    		int id = c.getInt(0);
    		// Name, last name and bio go into locals so leading spaces can be stripped below; each
    		// loop drops one space at a time but keeps at least one character, so "  x" becomes
    		// "x" and "   " becomes " ".
    		String name = c.getString(1);
    		String lastName = c.getString(2);
    		String bio = c.getString(3);
    		
    		while (name.startsWith(" ") && name.length() > 1) name = name.substring(1);
    		while (lastName.startsWith(" ") && lastName.length() > 1) lastName = lastName.substring(1);
    		while (bio.startsWith(" ") && bio.length() > 1) bio = bio.substring(1);
    		
    		Shahid shahid = new Shahid(id);
    		shahid.setName(name);
    		shahid.setLastName(lastName);
    		shahid.setBio(bio);
    		shahid.setJob(c.getString(4));
    		shahid.setIdNumber(c.getString(5));
    		shahid.setRelationshipStatus(c.getString(6));
    		shahid.setCity(c.getString(7));
    		shahid.setOrganization(c.getString(8));
    		
    		// Rows keep the order the query returns them in, as the query has no ORDER BY.
    		shahidList.add(shahid);
    	}
    	c.close();
    	// getInstance builds a new helper on every call, so its connection is closed here.
    	close();
    	    	    	
    	return shahidList;
    	
    }
}
