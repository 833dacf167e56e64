/*
 * Downloads a file from a URL into app storage on an AsyncTask and passes percent progress to a
 * listener. downloadNewVersion builds a DownloadTask from its arguments and starts it.
 * doInBackground first asks the server for the length with a HEAD request, then streams the body
 * in 1024-byte reads to the destination file. onProgressUpdate forwards each percentage to the
 * listener, and onPostExecute runs onDownloaded when doInBackground returned the destination path.
 */
package ir.eltalia.bonyad_shahid2.utils;

import android.content.Context;
import android.os.AsyncTask;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.callbacks.OnFileDownloadProgressedListener;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkHelper {

	/**
	 * Returns at once. Progress and completion callbacks run on the main thread; onDownloaded runs
	 * only when the whole file was saved.
	 */
	public void downloadNewVersion(final String url, final String destination, final Runnable onDownloaded, final OnFileDownloadProgressedListener downloadProgressCallback){
		new DownloadTask(url, destination, onDownloaded, downloadProgressCallback).execute(); 
	}
	
	/**
	 * Static, so it keeps no reference to the NetworkHelper; its inputs come from fields, and
	 * execute() passes no params.
	 */
	private static class DownloadTask extends AsyncTask<String, Integer, String>{

		private String url, destination;
		private Runnable onDownloaded;
		private OnFileDownloadProgressedListener downloadProgressCallback;
		
		
		DownloadTask(final String url, final String destination, final Runnable onDownloaded, final OnFileDownloadProgressedListener downloadProgressCallback){
			this.url = url;
			this.destination = destination;
			this.onDownloaded = onDownloaded;
			this.downloadProgressCallback = downloadProgressCallback;
		}
		
		@Override
		protected String doInBackground(String... params) {
			InputStream input = null;
			OutputStream output = null;
			try {
				
				URL url = new URL(this.url);					
		        
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// The HEAD request only yields the content length; this timeout applies to it
				// alone, as openStream below opens a separate connection for the body.
				connection.setRequestMethod("HEAD");
				connection.setConnectTimeout(8000);
				connection.connect();

				int fileLength = connection.getContentLength();
		        
		        input = new BufferedInputStream(url.openStream(), 8192);
		        output = Core.getInstance().openFileOutput(destination, Context.MODE_PRIVATE);        

		        byte data[] = new byte[1024];
		        int total = 0;
		        int count = 0;
		        // progress is published once every 25 chunks
		        int chunks = 0;
		        while ((count = input.read(data)) != -1) {
		            total += count;
		            // Without a known length (-1 when the server sends none) no progress is published.
		            if (++chunks == 25 && fileLength > 0) {
		                // The long multiply keeps total * 100 from overflowing int past about 21
		                // MB; e.g. 25 full chunks of a 100000-byte file give 25600 * 100 / 100000
		                // = 25.
		                publishProgress((int) ((total * 100L) / fileLength));
		                chunks = 0;
		            }
		            output.write(data, 0, count);
		        }
		        
		        output.flush();
		        output.close();
		        input.close();
		        return destination;
		        
			} catch (Exception e) {
				e.printStackTrace();
				// Closes what was opened before the failure; the success path closes both above.
				try {
					if (output != null) output.close();
					if (input != null) input.close();
				} catch (Exception closeFailure) {
					closeFailure.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
		     super.onProgressUpdate(progress);
		     // Receives the percentage computed in doInBackground, once per 25 reads, and only
		     // when the server reported a length.
		     downloadProgressCallback.downloadProgressed(progress[0]);
		}
		
		@Override
		protected void onPostExecute(String result) {
			// doInBackground returns null when the download failed.
			if (result != null)
				onDownloaded.run();
		}
	}
}
