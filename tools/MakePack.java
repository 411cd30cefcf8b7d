import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the game's data pack from a folder of plain files, in the format aPackFile reads: a blob of
 * the files one after another, and a list "count" then "name,offset,length" per file, AES-encrypted
 * with the key aPackFile uses.
 * Usage: java tools/MakePack.java SOURCE_DIR RAW_DIR LIST_NAME DATA_NAME
 */
public class MakePack {

	public static void main(String[] args) throws Exception {
		File[] files = new File(args[0]).listFiles(File::isFile);
		Arrays.sort(files);
		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		StringBuilder list = new StringBuilder().append(files.length).append('\n');
		for (File f : files) {
			byte[] data = Files.readAllBytes(f.toPath());
			list.append(f.getName()).append(',').append(blob.size()).append(',').append(data.length).append('\n');
			blob.write(data);
		}
		StringBuilder key = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest("pack".getBytes())) {
			key.append(String.format("%02x", b & 0xff));
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(), "AES"));
		File raw = new File(args[1]);
		raw.mkdirs();
		Files.write(new File(raw, args[2]).toPath(), cipher.doFinal(list.toString().getBytes("UTF-8")));
		Files.write(new File(raw, args[3]).toPath(), blob.toByteArray());
	}

}
