/*
 * Downloads a URL's whole content as a byte array, converts bytes to and from Base64 with the
 * sun.misc codec classes, and builds URLs from a code base. fetchBytes opens the connection, turns
 * caching off, reads everything through readAll and closes the stream, returning null if opening
 * fails. buildUrl also flips the shared Config.toggleFlag whenever the static counter is nonzero.
 */
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class UrlLoader
{
	
	public static byte[] fetchBytes(URL url)
    {
		String prefix ="";
		    	System.out.println(prefix+url.toString());
	  		URLConnection uc = null;
        try
        {
            uc = url.openConnection();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return null;
        }
	uc.setDoInput(true);
	    // Caching is off so each fetch asks for current content.
	    uc.setUseCaches(false);
	    BufferedInputStream dataStream = null;
        try
        {
            dataStream = new BufferedInputStream(uc.getInputStream());
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return null;
        }
        byte[] bytes = readAll(dataStream);
        try
        {
            dataStream.close();
        }
        catch(IOException e)
        {
            // A close failure is only logged; the bytes already read are still returned.
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] readAll(InputStream istream)
    {
        byte buf[] = null;
        try
        {
            // Reads to end of stream; on an IOException the trace is printed and null is returned.
            buf = istream.readAllBytes();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return buf;
    }

    public static String encodeBase64(byte bytes[])
    {
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(bytes);
    }

    public static byte[] decodeBase64(String encoded)
        throws IOException
    {
        BASE64Decoder decoder = new BASE64Decoder();
        return decoder.decodeBuffer(encoded);
    }
    
    public static URL buildUrl(String codeBase, String endUrl) throws MalformedURLException
    {
    	  int count = counter;
    	  
    	  String text = "";
    	  
          String baseUrl = codeBase.substring(0,codeBase.lastIndexOf(text));
    	  URL url = new URL(baseUrl + "" + endUrl);
          
	      text = "";
	      
      	  System.out.println(text+url.toString());
      	  
    	  // Every call with a nonzero counter inverts the flag, so two such calls leave it
    	  // unchanged.
    	  if(count!=0)
    	    Config.toggleFlag=!Config.toggleFlag;
    	  
          return url;
    }
    
    public static int counter;
}
