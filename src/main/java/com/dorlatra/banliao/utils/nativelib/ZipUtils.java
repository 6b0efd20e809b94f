/*
 * Zip helpers built on java.util.zip. unzip and unzipWithName extract an archive under a target
 * directory; zip and zipFile pack a file or folder tree; openEntryStream and listEntries read an
 * archive without extracting it. Both extractors send directory entries through resolveEntry,
 * which throws when a canonical path falls outside the target directory; unzip also sends file
 * entries through it. unzipWithName writes each file entry to the single path
 * targetDir/preffixName.
 */
package com.dorlatra.banliao.utils.nativelib;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 文件解压缩
 */
public class ZipUtils {

	/**
	 * NativeLibLoader also logs under this tag.
	 */
	public static final String TAG = "ZIP";

	/**
	 * @param zipFilePath  压缩文件路径
	 * @param targetDir    解压后的目标目录
	 * @throws Exception
	 */
	public static void unzip(String zipFilePath, String targetDir) throws Exception {
		ZipInputStream zipInputStream = null;
		zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath));
		ZipEntry entry = null;
		// getNextEntry returns entries in archive order and null after the last one.
		while ((entry = zipInputStream.getNextEntry()) != null){
			String outputPath = entry.getName();
			if (entry.isDirectory()) {
				// Directory entry names end in "/", which is dropped here: "libs/armeabi/" becomes
				// "libs/armeabi".
				String substring = outputPath.substring(0, outputPath.length() - 1);
				//noinspection ResultOfMethodCallIgnored
				resolveEntry(targetDir, substring).mkdirs();
			} else {
				Log.e(TAG, targetDir + File.separator + outputPath);
				File file = resolveEntry(targetDir, outputPath);
				if (!file.exists()){
					Log.e(TAG, "Create the file:" + targetDir + File.separator + outputPath);
					// Parent folders are created because a file entry can come before its
					// directory entry, or with none at all.
					file.getParentFile().mkdirs();
					//noinspection ResultOfMethodCallIgnored
					file.createNewFile();
				}
				// FileOutputStream truncates an existing file, so extracting again overwrites
				// earlier contents.
				FileOutputStream fos = new FileOutputStream(file);
				int len;
				byte[] buf = new byte[1024];
				// read returns -1 at the end of the current entry, not of the archive, so each
				// loop copies exactly one entry.
				while ((len = zipInputStream.read(buf)) != -1){
					fos.write(buf, 0, len);
					fos.flush();
				}
				fos.close();
			}
		}
		zipInputStream.close();
	}

	/**
	 * Joins targetDir and entryPath, then compares canonical forms: the result must equal the
	 * canonical target or start with it plus a separator. The separator check keeps a sibling such
	 * as ".../libs2" from matching ".../libs". An entry like "../x" resolves above the target, and
	 * the IOException aborts the whole extraction.
	 */
	private static File resolveEntry(String targetDir, String entryPath) throws IOException {
		String basePath = new File(targetDir + File.separator).getCanonicalPath();
		// Adds the separator only when it is missing, as with a root path that already ends in
		// one.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		File out = new File(targetDir + File.separator + entryPath);
		String outPath = out.getCanonicalPath();
		if (!outPath.equals(basePath) && !outPath.startsWith(prefix)) {
			throw new IOException("Zip entry outside target directory: " + entryPath);
		}
		return out;
	}

	public static void unzipWithName(String zipFilePath, String targetDir, String preffixName) throws Exception {
		ZipInputStream zipInputStream = null;
		zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath));
		ZipEntry entry = null;
		while ((entry = zipInputStream.getNextEntry()) != null){
			if (entry.isDirectory()) {
				String substring = entry.getName().substring(0, entry.getName().length() - 1);
				//noinspection ResultOfMethodCallIgnored
				resolveEntry(targetDir, substring).mkdirs();
			} else {
				Log.e(TAG, targetDir + File.separator + preffixName);
				// Every file entry maps to this same path, so an archive with several files leaves
				// only the last entry's bytes.
				File file = new File(targetDir + File.separator + preffixName);
				if (!file.exists()){
					Log.e(TAG, "Create the file:" + targetDir + File.separator + preffixName);
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				int len;
				byte[] buf = new byte[1024];
				while ((len = zipInputStream.read(buf)) != -1){
					fos.write(buf, 0, len);
					fos.flush();
				}
				fos.close();
			}
		}
		zipInputStream.close();
	}

	/**
	 * 根据原始文件生成zip文件
	 * @param srcFilePath 原始文件目录
	 * @param zipFilePath 压缩文件保存路径
	 * @throws Exception
	 */
	public static void zip(String srcFilePath, String zipFilePath) throws Exception {
		// The output file is created or truncated before the source is read.
		ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFilePath));
		File file = new File(srcFilePath);
		zipFile(file.getParent()+ File.separator, file.getName(), outZip);
		//完成和关闭
		outZip.finish();
		outZip.close();
	}
	/**
	 * 根据输入的文件与输出流对文件进行打包
	 * @param filePath : 文件根路径
	 * @param fileName : 文件名
	 * @param zipOut : 压缩打包输出流
	 * @throws Exception :
	 */
	private static void zipFile(String filePath, String fileName, ZipOutputStream zipOut) throws Exception {
		if (zipOut == null){
			return;
		}
		// filePath always ends with a separator, so the name is appended directly.
		File file = new File(filePath + fileName);
		if (file.isFile()){
			ZipEntry zipEntry = new ZipEntry(fileName);
			FileInputStream inputStream = new FileInputStream(file);
			zipOut.putNextEntry(zipEntry);

			int len;
			byte[] buffer = new byte[4096];

			while((len = inputStream.read(buffer)) != -1){
				zipOut.write(buffer, 0, len);
			}
			inputStream.close();
			zipOut.closeEntry();
		} else {
			String fileList[] = file.list();
			//没有子文件和压缩
			if (fileList.length <= 0){
				// An empty directory gets its own entry, its name plus a trailing separator, so
				// that it is recreated on extraction.
				ZipEntry zipEntry = new ZipEntry(fileName + File.separator);
				zipOut.putNextEntry(zipEntry);
				zipOut.closeEntry();
			}
			//如果有子文件遍历子文件
			for (int i = 0; i < fileList.length; i++){
				// Recurses into each child, with the current folder path plus "/" as the new base.
				zipFile(filePath + fileName + "/", fileList[i], zipOut);
			}
		}
	}


	/**
	 * @param filePath  压缩文件路径
	 * @param fileName  压缩文件中的文件名
	 */
	public static InputStream openEntryStream(String filePath, String fileName) throws Exception {
		// The ZipFile is not closed here; the returned stream reads through it. getEntry returns
		// null for a name the archive lacks.
		ZipFile zipFile = new ZipFile(filePath);
		ZipEntry zipEntry = zipFile.getEntry(fileName);
		return zipFile.getInputStream(zipEntry);
	}

	/**
	 * @param   filePath  压缩文件路径
	 * @param   directories  是否扫描文件夹
	 * @param   files  是否扫描文件
	 */
	public static List<File> listEntries(String filePath, boolean directories, boolean files) throws Exception {
		// Builds relative File objects from entry names only. Nothing is extracted, and directory
		// names lose their trailing "/".
		List<File> entries = new ArrayList<File>();
		ZipInputStream zipInputStream = null;
		zipInputStream = new ZipInputStream(new FileInputStream(filePath));
		ZipEntry entry = null;
		while ((entry = zipInputStream.getNextEntry()) != null){
			String name = entry.getName();
			if (entry.isDirectory()){
				String substring = name.substring(0, name.length() - 1);
				File curFile = new File(substring);
				if (directories){
					entries.add(curFile);
				}
			} else {
				File curFile = new File(name);
				if (files){
					entries.add(curFile);
				}
			}
		}
		zipInputStream.close();
		return entries;
	}

}
