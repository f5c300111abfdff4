/*
 * Copies the bundled asset testImg.png into a misdktest folder on external storage, and does so
 * only when storage is mounted and the file is not already there. Both streams close through
 * try-with-resources. I/O errors are printed rather than thrown, so callers get no sign of
 * success.
 */
package com.welrefen.xiaomiiap;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DemoUtils  
{ 

    public static void intiTestImg(Context ctx) 
    {
    	try
    	{
	    	 //判断SD卡是否存在
	        boolean sdCardExist = Environment.getExternalStorageState()   
	        .equals(Environment.MEDIA_MOUNTED);
	        if(!sdCardExist)
	        {
	        	// SD卡不存在
	        	return;
	        }
	                 
	        File f = new File(Environment.getExternalStorageDirectory() + "/misdktest");
	        if(!f.exists())
	        {
	        	f.mkdir();
	        }
	        
	        f = new File(Environment.getExternalStorageDirectory() + "/misdktest/testImg.png");
	        // An existing file is left as it is, so repeated calls do nothing.
	        if(f.exists())
	        {
	        	// 文件已经存在
	        	return;
	        }
	        
	    	try (InputStream is = ctx.getAssets().open("testImg.png");  
				FileOutputStream fos = new FileOutputStream(f))
	        {
	        byte[] buffer = new byte[1024];  
	        int count = 0;    //读取的字节数   
	  
	        // read returns -1 at end of stream, and writing only count bytes keeps the leftover
	        // buffer tail out of the last, shorter chunk.
	        while((count = is.read(buffer)) != -1)  
	        {  
	            fos.write(buffer, 0, count);  
	        }  
	        fos.flush();  
	        }
    	}
    	catch (FileNotFoundException e)
    	{
			e.printStackTrace();
		}catch (IOException e)
		{
			e.printStackTrace();
		}
    }
}
