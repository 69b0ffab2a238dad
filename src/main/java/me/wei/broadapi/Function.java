/*
 * Copies a file bundled in the plugin jar under default_config into the plugin's data folder at
 * the same relative path, overwriting any file already there, and logs the copy.
 */
package me.wei.broadapi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Function {
	/**
	 * 在plugin資料夾中新增指定的檔案(若在.jar中找不到指令的檔案會有例外狀況)
	 * @param path (檔案路徑)
	 * @throws IOException
	 */
	public static void copyDefault(String path) throws IOException {
		// getResourceAsStream yields null when the jar holds no entry at this path.
		InputStream input = WeiBroadApi.class.getResourceAsStream(
				"/default_config/" + path);
		File target = new File(WeiBroadApi.instance.getDataFolder() + "/" + path);
		
		if(!target.exists()) {
			// Parent folders are created first so that createNewFile can succeed for a nested
			// path.
			new File(target.getParent()).mkdirs();
			target.createNewFile();
		}
		
		OutputStream output = new FileOutputStream(target);
		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at end of stream, which ends the loop, and each pass writes only the len
		// bytes it read, so a 2500-byte file is written as 1024 + 1024 + 452.
		while((len = input.read(buf)) > 0) {
			output.write(buf, 0, len);
		}
		input.close();
		output.close();
		BroadManager.log("Copy file: " + path);
	}
}
