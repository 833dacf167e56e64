/*
 * Keeps the ids of bookmarked shahids in memory, mirrored in a private app file named "bookmarks"
 * with one id per line. The constructor loads the file. addShahid and removeShahid change the list
 * and then rewrite the whole file. getShahids matches the ids against every record read from the
 * database.
 */
package ir.eltalia.bonyad_shahid2.utils;

import android.content.Context;

import ir.eltalia.bonyad_shahid2.models.Shahid;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BookmarkHelper{

    private List<Integer> bookmaredShahids;
    private Context			mContext;

    public BookmarkHelper(Context context){
        mContext = context;
        loadBookmarks();
    }

    private void loadBookmarks(){

        // Starts empty, so a missing file, as on first run, leaves no bookmarks; the
        // FileNotFoundException below is only printed.
        bookmaredShahids = new ArrayList<Integer>();

        try {

            FileInputStream is = mContext.openFileInput("bookmarks");

            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String str;
            while ((str = br.readLine()) != null) {
                bookmaredShahids.add(Integer.parseInt(str));
            }
            br.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void saveList(){

        StringBuilder sb = new StringBuilder();

        // Joins ids with '\n' and no trailing newline, so [3, 7] is written as "3\n7" and an empty
        // list as an empty file; readLine in loadBookmarks reads both back.
        for (int i=0;i<bookmaredShahids.size();i++) {
            sb.append(""+bookmaredShahids.get(i));
            if (i != bookmaredShahids.size()-1)
                sb.append('\n');
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = mContext.openFileOutput("bookmarks", Context.MODE_PRIVATE);
            outputStream.write(sb.toString().getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void addShahid(int id){

        bookmaredShahids.add(id);

        saveList();

    }

    public void removeShahid(int id) {

        // indexOf boxes the id to find its first match, and remove(int) then drops that position;
        // the id must already be in the list.
        bookmaredShahids.remove(bookmaredShahids.indexOf(id));

        saveList();

    }

    /**
     * Returns this helper's list itself, not a copy; changes made through it reach the file only
     * at the next add or remove.
     */
    public List<Integer> getBookmarkedShahidsID(){
        return bookmaredShahids;
    }

    public List<Shahid> getShahids(){

        List<Shahid> allShahids = ShahidWrapper.getInstance().getShahidList();
        List<Shahid> selectedShahids = new ArrayList<Shahid>();

        // The result follows database order, not bookmark order.
        for (Shahid shahid : allShahids)
            if (bookmaredShahids.contains(shahid.getId()))
                selectedShahids.add(shahid);

        return selectedShahids;

    }

}
