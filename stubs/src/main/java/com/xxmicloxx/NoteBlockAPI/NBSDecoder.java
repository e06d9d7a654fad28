// Working replacement for NoteBlockAPI's NBSDecoder.
package com.xxmicloxx.NoteBlockAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class NBSDecoder{
	public static Song parse(File file){
		try{
			ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
			in.position(4);
			String title = string(in);
			string(in);
			string(in);
			string(in);
			float tempo = in.getShort() / 100f;
			in.position(in.position() + 23);
			string(in);
			List<byte[]> ticks = new ArrayList<byte[]>();
			for(short jump; (jump = in.getShort()) != 0;){
				while(--jump > 0){
					ticks.add(new byte[0]);
				}
				ByteArrayOutputStream notes = new ByteArrayOutputStream();
				// Layer jumps are read and dropped; NoteBlockAPI keeps notes by layer.
				while(in.getShort() != 0){
					notes.write(in.get());
					notes.write(in.get());
				}
				ticks.add(notes.toByteArray());
			}
			return new Song(title, tempo, ticks);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	static String string(ByteBuffer in){
		byte[] bytes = new byte[in.getInt()];
		in.get(bytes);
		return new String(bytes);
	}
}
