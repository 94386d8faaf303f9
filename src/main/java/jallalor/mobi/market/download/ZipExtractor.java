/*
 * Unpacks a zip archive into a target directory entry by entry and returns that directory path, or
 * -1 when the archive file does not exist.
 */
package jallalor.mobi.market.download;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
	public static String extnativeZipFileList(String zipFilePath, String unzipDirPath) throws Exception {
		File zipFile = new File(zipFilePath);
		if (!zipFile.exists()) {
			return "-1";
		}
		String pathStr = unzipDirPath;
		FileInputStream fis = new FileInputStream(zipFile);
		ZipInputStream zis = null;
		zis = new ZipInputStream(fis);
		try {
		ZipEntry ze=null;
		File mUnzipPath = new File(pathStr);
		mUnzipPath.mkdirs();
		while ((ze = zis.getNextEntry()) != null) {
			// An entry whose name has a .. segment aborts extraction with an IOException, keeping
			// writes inside unzipDirPath; entries already written stay on disk.
			if (hasParentReference(ze.getName())) {
				zis.close();
				fis.close();
				throw new IOException("Invalid zip entry: " + ze.getName());
			}
			if (ze.isDirectory()) {
				File file = new File(pathStr, ze.getName());
				if (!file.exists()) {
					if (!file.mkdirs()) {
						throw new IOException("Cannot create directory: " + file.getPath());
					}
				}
				zis.closeEntry();
			}
			if (!ze.isDirectory()) {
				// Parent directories are created first because file entries may arrive without a
				// preceding directory entry; an existing file at that path is overwritten.
				File file = new File(pathStr, ze.getName());
				file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				try {
					byte[] buff = new byte[1024];
					int readCount = -1;
					while ((readCount = zis.read(buff)) != -1) {
						bos.write(buff, 0, readCount);
					}
				} finally {
					bos.close();
					fos.close();
				}
				zis.closeEntry();
			}
		}
		} finally {
			zis.close();
			fis.close();
		}
		return pathStr;
	}

	private static boolean hasParentReference(String entryName) {
		if (entryName == null) {
			return false;
		}
		// Both slash styles count as separators, so a\..\b and a/../b are both caught, while a
		// name such as a..b passes.
		String normalized = entryName.replace('\\', '/').replace(File.separatorChar, '/');
		for (String part : normalized.split("/")) {
			if ("..".equals(part)) {
				return true;
			}
		}
		return false;
	}
}
