/*
 * Measures and formats the size of a file or directory tree, and deletes trees recursively.
 * getFormattedPathSize picks either the directory walk or the single-file read, sums the bytes and
 * turns the total into a B, KB, MB or GB string. Any exception during the walk yields "0B",
 * because the size is only assigned after the walk finishes.
 */
package xywg.garbage.user.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

/**
 * 获取缓存大小
 */
public class FileSizeUtil {
    /**
     * 获取单个文件大小，文件不存在时创建该文件并返回0
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The value from available() on a freshly opened stream is taken as the file
                // length.
                size = fis.available();
            }
        } else {
            file.createNewFile();
            Logger.log("获取文件大小,文件不存在!");
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    private static String formatSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // Zero returns early because the "#.00" pattern would render it as ".00".
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            // Worked example: 1536 bytes is below 1048576, so it is divided by 1024 and shown as
            // "1.50KB"; 500 bytes gives "500.00B".
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 递归删除文件
     */
    public static void deleteRecursively(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            File[] files = file.listFiles();
            if(files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Children are deleted first because File.delete fails on a non-empty
                    // directory. listFiles returns null for a missing path or an I/O error, and
                    // that case falls through to the final delete.
                    deleteRecursively(files[i].getAbsolutePath());
                }
            }
        }
        file.delete();
    }

    // 递归
    private static long getDirectorySize(File f) throws Exception {
        long size = 0;
        File[] flist = f.listFiles();
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    //计算文件大小并转换
    public static String getFormattedPathSize(String path) {
        long size = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("获取文件大小,获取失败!");
        }
        return formatSize(size);
    }

    public static void ensureParentDir(String filePath) {
        /*创建父目录*/
        File parent = new File(filePath);
        // filePath must contain a parent component, because getParentFile returns null for a bare
        // file name.
        if (!parent.getParentFile().exists()) {
            parent.getParentFile().mkdirs();
        }
    }

}
