/*
 * Resolves names against rootDir, which is the external storage directory plus a fixed suffix.
 * Instance methods build paths by plain concatenation onto rootDir, while the static helpers take
 * a storage state or a full path.
 */
package app.core;

import android.os.Environment;

import java.io.File;

import app.StringDecoder6;

/**
 * 
 * 手机存储卡上面的存储操作类
 *
 */
public class FileStorage{

	/*------------------   变量    -----------------*/

    //存储卡上面的存储根目录
    public String rootDir = Environment.getExternalStorageDirectory() + StringDecoder6.decode(new byte[]{}, "");

	/*--------------- 方法(暴露的) ---------------*/


    /**
     * 判断存储卡状态是否与预期状态一致
     */
    public static boolean isExternalStorageStateMatched() {
        // Compares the current external storage state string with one expected value, exactly and
        // case-sensitively.
        return Environment.getExternalStorageState().equals(StringDecoder6.decode(new byte[]{}, ""));
    }

    /**
     * 判断 dir 是否存在(必须得是完整的路径,例如    /mnt/sdcard/temp/xx.txt)
     */
    public static boolean pathExists(String dir) {
        return (new File(dir)).exists();
    }
	/*--------------- 方法(暴露的) ---------------*/


    /**
     * 创建一个文件夹
     *
     */
    public File createDir(String folderName) {
        // folderName is appended with no separator, so it must supply any slash that rootDir
        // lacks. mkdir creates only the last level and its result is ignored, so the returned File
        // may not exist.
        File dir = new File(this.rootDir + folderName);
        dir.mkdir();
        return dir;
    }

    public String getRootDir() {
        return rootDir;
    }

    /**
     * 判断文件夹还是文件是否存在
     *
     */
    public boolean childExists(String newPath) {
        return (new File(this.rootDir + newPath)).exists();
    }

}
