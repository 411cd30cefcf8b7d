/*
 * Fetches a URL on an AsyncTask and keeps the whole body as a string for getString(). When an
 * exception occurs, the listener's failed() is called on the background thread. receivedData()
 * still follows on the main thread once the task ends, so the listener must check getString() for
 * null. Each object stores one result and one listener, so a second connect() on the same object
 * replaces both before the first request finishes.
 */
package com.drateno.library.basic;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class aHttpRequest {

    String           _result;
    aRequestListener _listener;

    /**
     * Only clears the stored result; a task that is still running may set it again.
     */
    public void close(){
        _result = null;
    }
    public void connect(String url, aRequestListener listener){
        _result = null;
        _listener =listener;
        
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... url) {
                HttpURLConnection con = null;
                InputStream in = null;
                try {
                    URL        _url = new URL(url[0]);
                    con = (HttpURLConnection)_url.openConnection();
                    con.setConnectTimeout(30000);
                    con.setReadTimeout(30000);
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.connect();
                    in = con.getInputStream();
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    byte[] data = new byte[256];
                    int size;
                    for(;;){
                        size = in.read(data, 0, data.length);
                        if(size == -1)break;
                        bo.write(data, 0, size);
                    }
                    _result = new String(bo.toByteArray());
                    bo.close();
                    in.close();
                    con.disconnect();
                }
                catch(Exception e){
                    // _result ends up null, so the receivedData() call that follows sees no data.
                    _listener.failed(aHttpRequest.this);
                    _result=null;
                }
                finally {
                    // Runs on both paths, so the stream is closed and the connection dropped even
                    // when reading fails; errors on close are ignored.
                    if(in != null) try { in.close(); } catch(Exception e){}
                    if(con != null) con.disconnect();
                }
                return null;
           }
    
            @Override
            protected void onPostExecute(Void v){
                _listener.receivedData(aHttpRequest.this);
            }
        }.execute(url);
    }
    public String getString(){
        return _result;
    }

}
