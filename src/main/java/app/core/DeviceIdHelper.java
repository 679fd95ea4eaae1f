/*
 * Returns a device identifier. It looks first in SharedPrefs, then in a file under the storage
 * root, and otherwise generates a random UUID and writes it to that file. getDeviceId drives the
 * lookup and stores any id it finds or makes back into SharedPrefs, so later calls skip the file.
 * readIdFile and writeIdFile build the same path from the root, a dir string and a decoded file
 * name. I/O failures are logged and give null, or no file, instead of throwing.
 */
package app.core;

import android.text.TextUtils;

import app.StringDecoder6;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdHelper {

    public static String getDeviceId(){
        FileStorage fileStorage = new FileStorage();

        String deviceId = SharedPrefs.getString(StringDecoder6.decode(new byte[]{}, ""));
        // The file lookup runs only when the cached value is null or empty; a non-empty value is
        // returned at once.
        if (TextUtils.isEmpty(deviceId)){
            // When the storage state check fails, a toast is shown and the cached value, null or
            // empty, is returned unchanged.
            if(FileStorage.isExternalStorageStateMatched()){
                String dir        = StringDecoder6.decode(new byte[]{}, "");
                File deviceIdDir  = new File(fileStorage.getRootDir() + dir);
                File deviceIdFile = new File(deviceIdDir, StringDecoder6.decode(new byte[]{}, ""));
                // The id is reused only when both the directory and the file exist; otherwise a
                // fresh UUID takes its place.
                if(fileStorage.childExists(dir) && deviceIdFile.exists()){
                    deviceId = readIdFile(fileStorage, dir);
                }else{
                    fileStorage.createDir(dir);
                    deviceId = UUID.randomUUID().toString();
                    writeIdFile(fileStorage, dir, deviceId);
                }
                // Storing the id here lets the next call return it from SharedPrefs without
                // touching storage.
                SharedPrefs.putString(StringDecoder6.decode(new byte[]{}, ""), deviceId);
            }else{
                ToastUtils.getInstance().show(StringDecoder6.decode(new byte[]{}, ""));
            }
        }
        return deviceId;
    }

    public static String readIdFile(FileStorage fileStorage, String dir){
        File deviceIdDir  = new File(fileStorage.getRootDir() + dir);
        File deviceIdFile = new File(deviceIdDir, StringDecoder6.decode(new byte[]{}, ""));

        try{
            FileReader reader = new FileReader(deviceIdFile);
            StringBuilder deviceId = new StringBuilder();
            int size = 0;
            char[] temp = new char[100];

            // Reads in 100-char chunks until read returns -1. A 36-char UUID fills one chunk, and
            // the next read ends the loop.
            while((size = reader.read(temp)) > 0){
                deviceId.append(temp, 0, size);
            }
            return deviceId.toString();
        }catch (FileNotFoundException e){
            Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
        }catch (IOException e){
            Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
        }
        // Reached only after an exception has been logged, so callers receive null.
        return null;
    }

    public static void writeIdFile(FileStorage fileStorage, String dir, String deviceId){
        String rootDir   = fileStorage.getRootDir();
        File deviceIdDir = new File(rootDir + dir);
        File deviceIdFile = new File(deviceIdDir, StringDecoder6.decode(new byte[]{}, ""));
        // An existing file is never overwritten, so the first id written stays on disk.
        if(!deviceIdFile.exists()){
            try{
                // The charset name is decoded at runtime. An unknown name raises
                // UnsupportedEncodingException, which is logged.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(deviceIdFile), StringDecoder6.decode(new byte[]{}, ""));
                outputStreamWriter.write(deviceId);
                outputStreamWriter.flush();
                outputStreamWriter.close();
            }catch (UnsupportedEncodingException e) {
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            }catch (FileNotFoundException e){
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            }catch (IOException e){
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            }
        }
    }
}
