package app.search;

import android.util.Base64;

import com.bravero.diccionario.BLogicaBuscar;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.Encoder;

import java.net.URLEncoder;

/**
 * Runnable that sends the current search word to the not-found URL over HTTP. The word is encoded
 * with Encoder and then Base64. When showThanks is set, a thank-you toast is posted to the UI
 * thread after the request.
 */
class SendQueryRunnable implements Runnable
{
    final MainActivity activity;
    final boolean showThanks;

    SendQueryRunnable( MainActivity activity, boolean showThanks )
    {
        this.activity = activity;
        this.showThanks = showThanks;
    }

    @Override
    public void run()
    {
        try
        {
            // The encoded word is sent as Base64 in the "qc" parameter
            int[] content = Encoder.encode(this.activity.searchLogic.searchWord, BLogicaBuscar.dictKey);
            byte[] data = new byte[content.length];

            // Each int is cast to byte, which keeps only its low 8 bits because Base64 works on
            // bytes. For example, 300 becomes 44.
            for( int i = 0; i < content.length; i++ )
            {
                data[i] = (byte)content[i];
            }

            // Base64.DEFAULT adds line breaks and '=' padding. URLEncoder turns these, along with
            // '+' and '/', into percent escapes such as %0A and %3D, so the text fits in the query
            // string.
            String hdatos = Base64.encodeToString(data, Base64.DEFAULT);
            String url = URLEncoder.encode(hdatos, "UTF-8");
            AppUtils.httpGet(MainActivity.notFoundUrl + "&app=" + MainActivity.packageName + "&qc="  + url, "");

            if( this.showThanks )
                this.activity.runOnUiThread(new ThanksReportRunnable(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Any failure, including the HTTP call, is printed and an empty Runnable is posted, so
            // no thanks toast appears.
            this.activity.runOnUiThread(new EmptyRunnableTwo(this));
        }
    }
}
