/*
 * Measures a file or a whole directory tree in bytes and converts the total into bytes, KB, MB or
 * GB as a double rounded to two decimals. getFileSize chooses between the directory walk and the
 * single-file read, then hands the byte count to formatSize.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileSizeCalculator {
	/**
	 * where selects the unit: 1 bytes, 2 KB, 3 MB, 4 GB; any other value returns 0.
	 */
	public static double getFileSize(String str,int where){
		File f=new File(str);
		long length = 0;
		try {
			if(f.isDirectory()){
	    		length = getDirectorySize(f);
	    	}else{
	    		length = getFileLength(f);
	    	}			
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.warn("获取文件大小", "获取失败!");
		}
		return formatSize(length,where);
	}

	private static long getFileLength(File file) throws IOException{
		long fileLength = 0;
		// A path that does not exist is created as an empty file and counts as 0 bytes.
		if (file.exists()) {
			FileInputStream is = new FileInputStream(file);
			try {
				// The length is taken from the stream's available byte count. The stream is closed
				// in finally even if that call throws.
				fileLength = is.available();
			} finally {
				is.close();
			}
		} else {
			file.createNewFile();
			LogUtil.warn("获取文件大小", "文件不存在!");
		}
		return fileLength;
	}
	
	private static long getDirectorySize(File f) throws IOException {
		long size = 0;
		// listFiles returns null for an unreadable directory. The exception that follows is caught
		// in getFileSize.
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirectorySize(flist[i]);
			} else {
				size = size + getFileLength(flist[i]);
			}
		}
		return size;
	}
	
	private static double formatSize(long size, int where) {
		double result = 0;
		DecimalFormat df = new DecimalFormat("#.00", new java.text.DecimalFormatSymbols(java.util.Locale.US));
		switch (where) {
		case 1:
			// Each branch divides by a power of 1024, formats with "#.00" in the US locale so the
			// decimal point is a dot, and parses the text back. For example, 1536 with where 2
			// gives "1.50", which parses to 1.5.
			result = Double.valueOf(df.format((double) size));
			break;
		case 2:
			result = Double.valueOf(df.format((double) size / 1024));
			break;
		case 3:
			result = Double.valueOf(df.format((double) size / 1048576));
			break;
		case 4:
			result = Double.valueOf(df.format((double) size / 1073741824));
			break;
		default:
			break;
		}
		return result;

	}
}
