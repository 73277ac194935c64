/*
 * Downloads a file from a URL on a background thread into the folder named by
 * Constants.simpleDownloadPath, reporting each stage to the DownloadTaskListener given at
 * construction. doInBackground takes four strings: the URL, title, extension and type. It builds
 * the target path from them and copies the response body there in 512-byte chunks, publishing
 * percentage progress. The final path and type are kept in fields so onPostExecute, on the UI
 * thread, can hand them to onDone. A failure yields a null result, which leads to onFinish
 * instead.
 */
package com.dorvito.guin.mobile.zte.asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dorvito.guin.mobile.zte.cutter.Utils.Constants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadAsyncTask extends AsyncTask<String, String, String> {
    private final String TAG = DownloadAsyncTask.class.getSimpleName();
    private Context context;
    private String downloadPath = "";
    private String completeDownloadPath = "";
    private String globalRingtoneAction = "";
    private DownloadTaskListener downloadTaskListener;
    private String file_url;
    private String file_title;
    private String file_extension;
    private String TYPE;


    public DownloadAsyncTask(Context context, DownloadTaskListener downloadTaskListener) {
        this.context = context;
        this.downloadTaskListener = downloadTaskListener;
    }

    /**
     * Call order is onPre on the UI thread, then onDoing from the worker thread, then zero or more
     * onProgress calls with a whole-number percentage string, then one of onDone or onFinish.
     */
    public interface DownloadTaskListener {
        void onPre();

        void onDoing();

        void onProgress(String progress);

        void onDone(String completeDownloadPath, String globalRingtoneAction);

        void onFinish();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        downloadTaskListener.onPre();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        downloadTaskListener.onProgress(values[0]);
    }

    @Override
    protected String doInBackground(String... sDownloadData) {
        // These reads sit outside the try block, so an array shorter than four values is not
        // caught below.
        file_url = sDownloadData[0];
        file_title = sDownloadData[1];
        file_extension = sDownloadData[2];
        TYPE = sDownloadData[3];


        Log.w(TAG, "doInBackground: file url: " + file_url + "\nfile title: " + file_title + "\nfile extension: " + file_extension + "\nfile type: " + TYPE);
        downloadTaskListener.onDoing();
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(file_url);
            URLConnection conexion = url.openConnection();
            // Requesting identity encoding keeps the reported content length equal to the bytes
            // actually read, so the percentage can reach 100.
            conexion.setRequestProperty("Accept-Encoding", "identity");
            conexion.connect();
            // this will be useful so that we can show a tipical 0-100% progress bar
            int lenghtOfFile = conexion.getContentLength();

            // download the file
            input = new BufferedInputStream(url.openStream(), 8192);



            // Output stream
            downloadPath = Constants.simpleDownloadPath;
            // For example, a folder of "/music/", a title of "song" and an extension of ".mp3"
            // give "/music/song.mp3".
            completeDownloadPath = downloadPath + file_title + file_extension;
            globalRingtoneAction = TYPE;
            if (!dir_exists(downloadPath)) {
                File directoryPath = new File(downloadPath);
                if (directoryPath.mkdirs())
                    Log.w(TAG, "is created 1");
                else
                    Log.w(TAG, "not created 1");
                if (directoryPath.mkdir())
                    Log.w(TAG, "is created 2");
                else
                    Log.w(TAG, "not created 2");
            } else {
                Log.w(TAG, "is exist");
            }
            File outputFile = new File(completeDownloadPath);
            // Rejects a title or extension that resolves, for instance through "../", outside the
            // folder; the IOException is caught below and yields a null result.
            if (!isInsideDownloadPath(downloadPath, outputFile)) {
                throw new IOException("File path outside download folder: " + completeDownloadPath);
            }
            outputFile.createNewFile();
            output = new FileOutputStream(downloadPath + file_title + file_extension);

            byte data[] = new byte[512];

            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress, only when the content length is known
                if (lenghtOfFile > 0) {
                    // If 1000 of 4000 bytes have been read, 1000*100/4000 gives 25. Because total
                    // is a long, total*100 stays correct for files above about 21 MB, where an int
                    // would overflow.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }
                output.write(data, 0, count);
            }

            output.flush();

            // closing streams
            output.close();
            input.close();

            // Any non-null value marks success for onPostExecute; the text itself is not read.
            return "Data";

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the streams when a step above threw; after a success they are closed already.
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null means the download failed, so onFinish runs only after a failure and onDone only
        // after success.
        if (result != null) {
            downloadTaskListener.onDone(completeDownloadPath, globalRingtoneAction);
        } else {
            downloadTaskListener.onFinish();
        }
    }

    /**
     * Both paths are made canonical, so ".." segments are resolved before the prefix test. A
     * trailing separator on the base is kept, so "/musicX/a" does not match a base of "/music/".
     */
    private boolean isInsideDownloadPath(String basePath, File file) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        if ((basePath.endsWith(File.separator) || basePath.endsWith("/")) && !base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * A regular file at this path counts as missing.
     */
    public boolean dir_exists(String dir_path) {
        boolean ret = false;
        File dir = new File(dir_path);
        if (dir.exists() && dir.isDirectory())
            ret = true;
        return ret;
    }
}
