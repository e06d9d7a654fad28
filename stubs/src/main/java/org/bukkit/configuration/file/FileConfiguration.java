// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	final Path file;
	final Map<String, Object> values = new HashMap<String, Object>();

	public FileConfiguration(Path file){
		this.file = file;
		try{
			values.putAll(new Yaml().load(new String(Files.readAllBytes(file))));
		}catch(Exception e){}
	}
	/**
	 * Top-level keys only; Bukkit's get follows dotted paths into sections.
	 */
	public Object get(String path){
		return values.get(path);
	}
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(values.get(path));
	}
	public void set(String path, Object value){
		values.put(path, value);
	}
	public void save(){
		try{
			Files.write(file, new Yaml().dump(values).getBytes());
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
