/*
 * Runs a conversion pass over every entry in ./configurations/. Each entry is read as a UTF-8
 * properties file, and any file without the fi-is-sys-config key gets three new keys and is
 * written back. Files that already have the key are left alone, and entries that cannot be read
 * are reported as not config files. Write failures are collected separately. A final dialog lists
 * the updated files and the failed files, or says that nothing was done.
 */
package wellelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.swing.JOptionPane;

public class WelleLio {
	
	
	
	public static void main(String[] args) {
		
		File[] cfgFiles=new File("./configurations/").listFiles();
		// missing or unreadable directory: nothing to convert
		if (cfgFiles==null){
			cfgFiles=new File[0];
		}
		
		String upd="";
		String err="";
		
		for (int i=0;i<cfgFiles.length;i++){
			
			
			System.out.print(cfgFiles[i]+"\n");
			Properties props=new Properties();
			try {
				try (InputStreamReader in=new InputStreamReader(new FileInputStream(cfgFiles[i]),"UTF-8")) {
					props.load(in);
				}
				if(props.containsKey("fi-is-sys-config")){
					System.out.print(" ... is a alread a modern config file \n");
				} else {
					System.out.print(" ... is an old config file \n");
					System.out.print(" ... adding new keys & values \n");
					props.setProperty("fi-infos", "configuration mise a jour");
					props.setProperty("fi-name", "config. recuperee \""+cfgFiles[i]+"\"");
					props.setProperty("fi-is-sys-config", "true");
					
					
					System.out.print(" ... saving\n");
					// Properties.store rewrites the whole file from the loaded map, so the
					// original comments and key order are lost.
					try (FileOutputStream os=new FileOutputStream(cfgFiles[i])) {
						props.store(os, null);
						upd+=cfgFiles[i]+"\n";
					} catch (IOException e1) {
						e1.printStackTrace();
						System.err.println(" ... Exception while writing filter configuration file");
						err+=cfgFiles[i]+"\n";
					}
			
				}
				
			} catch (IOException e) {
				System.out.print(" ...  not a config file \n");
			}
			
			
			
		}
		String st="";
		if (upd.length()!=0){
			st+="les conf suivantes ont ete mises a jour \n"+ upd + "\n";
		}
		if (err.length()!=0){
			st+="les conf suivantes ont connu un prob lors de la maj\n"+ err  + "\n";
		}
		if (st.length()==0){
			st+="aucune operation effectuee\n";
		}
		JOptionPane.showMessageDialog(null, "mise a jour des configurations \n"+st);
		
	}

}
