/*
 * String helpers for dictionary text: cleaning search terms, stripping accented letters or
 * escaping them as entities, a reversible character shift, date formatting and reading serialized
 * objects. normalizeText and normalizeTextStrict run the same trim, span removal, URL decoding and
 * lowercasing, and the strict one also drops punctuation first. None of the methods keep state.
 */
package com.bravero.utilidades;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class StringUtils
{

    /**
     * Reads a single object from in. Any failure, including a missing class or a malformed stream,
     * yields null instead of an exception, and once the ObjectInputStream exists, closing it in
     * finally also closes in.
     */
    public static Object deserialize (InputStream in) throws IOException
    {
        ObjectInputStream ois = null;
        Object result = null;
        try
        {
            ois = new ObjectInputStream(in);
            result = ois.readObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (ois != null)
            {
                ois.close();
            }
        }

        return result;
    }
    
    public static String formatDate(Context ctx, long time) {
        Date date = new Date(time);
        // The pattern gives year/month/day and 24-hour time in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
        String dateFormated = format.format(date);
        return dateFormated;
    }
    
    /**
     * Replaces only the listed Latin-1 accented letters with named HTML entities; every other
     * character passes through, including any ampersand already present.
     */
    public static String escapeHtmlAccents(String htmlstring) {
    	String result=htmlstring;
    	result = result.replace("\u00c7", "&Ccedil;");
    	result = result.replace("\u00e7", "&ccedil;");
    	result = result.replace("\u00c1", "&Aacute;");
    	result = result.replace("\u00c2", "&Acirc;");
    	result = result.replace("\u00c3", "&Atilde;");
    	result = result.replace("\u00ca", "&Ecirc;");
    	result = result.replace("\u00c9", "&Eacute;");
    	result = result.replace("\u00cd", "&Iacute;");
    	result = result.replace("\u00d4", "&Ocirc;");
    	result = result.replace("\u00d5", "&Otilde;");
    	result = result.replace("\u00d3", "&Oacute;");
    	result = result.replace("\u00da", "&Uacute;");
    	
    	result = result.replace("\u00e1", "&aacute;");
    	result = result.replace("\u00e2", "&acirc;"); 
    	result = result.replace("\u00e3", "&atilde;");  
    	result = result.replace("\u00e9", "&eacute;");  
    	result = result.replace("\u00ea", "&ecirc;"); 
    	result = result.replace("\u00ed", "&iacute;");  
    	result = result.replace("\u00f4", "&ocirc;"); 
    	result = result.replace("\u00f5", "&otilde;");  
    	result = result.replace("\u00f3", "&oacute;");  
    	result = result.replace("\u00fa", "&uacute;");
    	return result;
    }
    
    /**
     * Rotates every char from 32 to 127 within that 96-char ring and leaves the rest alone, so
     * shiftChars(shiftChars(s, k), -k) returns s. For 'A' (65) and shift 3: 65 - 32 + 3 = 36, and
     * 36 + 32 = 68, which is 'D'.
     */
    public static String shiftChars (String cmd, int shiftAccross) {
        char[] thisChar = cmd.toCharArray();
        for (int loopAccross=0;loopAccross<cmd.length();loopAccross++) {
            if (thisChar[loopAccross] >= 32 && thisChar[loopAccross] <= 127) {
                int shifted = thisChar[loopAccross] - 32;
                shifted += shiftAccross;
                shifted = shifted % 96;
                // Java's % keeps the sign of the dividend, so a negative shift can leave -95..-1
                // here, and one +96 brings it back into 0..95; a space with shift -1, for example,
                // becomes 127.
                if (shifted < 0) { shifted += 96; }
                shifted += 32;
                thisChar[loopAccross] = (char)shifted;
            }
        }
        return new String(thisChar);
    }
    
    /**
     * Whitespace-only strings count as not empty.
     */
    public static boolean isNotEmpty (String str) {
    	return str!=null && str.length()>0;
    }
    
    @SuppressLint("NewApi")  
    public static String removeAccents ( String value ){  
        return Normalizer.normalize( value, Normalizer.Form.NFD )  
                .replaceAll( "[\\p{InCombiningDiacriticalMarks}]", "" );  
    } 
    
  /**
   * Null and empty input come back unchanged. Only one trailing comma is dropped, before "<span"
   * is removed and the rest trimmed, so "Casa%20Grande," becomes "casa grande". If decoding
   * throws, for example on a lone "%", the text is returned trimmed but neither decoded nor
   * lowercased.
   */
  public static String normalizeText (String paramstr) {
    	
    	if ( paramstr==null )
    		return paramstr;
    	if ( paramstr.length()==0 )
    		return paramstr;
    	
    	// trim
    	String param = paramstr.trim();
    	if ( param.length()==0 )
    		return param;
    	String lastChar = param.substring(param.length() - 1);
	     param = lastChar.equals(",")?param.substring(0,param.length() - 1):param;
	     //remove span
	 	param = param.replace("<span", "").trim();
	 	try
        {
            // decode url escaping
            param = URLDecoder.decode(param, "UTF-8");
            // lower case
            param = param.toLowerCase();
            
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e)
        {
            // keep the undecoded text
            e.printStackTrace();
        }
        
        return param;
    }
  
  /**
   * Runs the same steps as normalizeText, but removes every comma, period, colon and semicolon
   * before decoding, so "Hola: mundo." becomes "hola mundo". Encoded forms such as "%2C" survive
   * that step and decode back into punctuation.
   */
  public static String normalizeTextStrict (String paramstr) {
  	if ( paramstr==null )
  		return paramstr;
  	if ( paramstr.length()==0 )
  		return paramstr;
  	
  	// trim
  	String param = paramstr.trim();
  	if ( param.length()==0 )
  		return param;
  	String lastChar = param.substring(param.length() - 1);
	     param = lastChar.equals(",")?param.substring(0,param.length() - 1):param;
	     //remove span
	 	param = param.replace("<span", "").trim();
	 	param = param.replace(",", "").trim();
	 	param = param.replace(".", "").trim();
	 	param = param.replace(":", "").trim();
	 	param = param.replace(";", "").trim();
      try
      {
          // decode url escaping
          param = URLDecoder.decode(param, "UTF-8");
          // lower case
          param = param.toLowerCase();
          
      }
      catch (UnsupportedEncodingException | IllegalArgumentException e)
      {
          // keep the undecoded text
          e.printStackTrace();
      }
      
      return param;
  }
}
