package app.search;

import android.util.Base64;

import com.bravero.diccionario.BLogicaBuscar;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.Encoder;

import java.net.URLEncoder;

/**
 * Sends a reported word to the report URL in the same encoded form as SendQueryRunnable. On
 * success it posts a thank-you toast and records the word in reportedWords. reportPending is
 * cleared whether the send succeeds or throws.
 */
class SendReportRunnable implements Runnable
{
    final MainActivity activity;
    final String query;

    SendReportRunnable( MainActivity activity, String query )
    {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run()
    {
        try
        {
            // The encoded word is sent as Base64 in the "qc" parameter
            int[] content = Encoder.encode(this.query, BLogicaBuscar.dictKey);
            byte[] data = new byte[content.length];

            // As in SendQueryRunnable, each int keeps only its low 8 bits when cast to byte.
            for( int i = 0; i < content.length; i++ )
            {
                data[i] = (byte)content[i];
            }

            String hdatos = Base64.encodeToString(data, Base64.DEFAULT);
            String url = URLEncoder.encode(hdatos, "UTF-8");
            AppUtils.httpGet(MainActivity.reportUrl + "&app=" + MainActivity.packageName + "&qc="  + url, "");
            this.activity.runOnUiThread(new ThanksRunnable(this));

            // The word is added only after the request succeeds and the toast has been posted; a
            // failure leaves reportedWords unchanged.
            this.activity.reportedWords.add(this.query);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            this.activity.runOnUiThread(new EmptyRunnable(this));
        }
        finally
        {
            // The finally block runs after both the success path and the catch, so this run never
            // leaves reportPending set.
            activity.reportPending = false;
        }
    }
}
