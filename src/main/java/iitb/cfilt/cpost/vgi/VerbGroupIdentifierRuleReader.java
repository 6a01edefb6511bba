package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.ConfigReader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
 *		 
 * <p>Class for reading rule base for Verb Group Identification Module<p>
 * 
 */
public class VerbGroupIdentifierRuleReader{

	/** Hash table for storing the next verbs for each suffix of a preceding verb */
	public HashMap<String, Vector<String>> vghash;
	
	/** Hash table for storing the auxiliary verbs for each root verb */
	public HashMap<String, Vector<String>> auxhash;
	
	/**
	 * Constructor.<br>
	 * Reads the Verb Group rules file specified in VGI.VGRuleFile property
	 * and the aux file specified in VGI.AuxFile property.<br>
	 * Adds rules to the hash tables
	 */
	public VerbGroupIdentifierRuleReader(){
		vghash=new HashMap<String, Vector<String>>();
		auxhash=new HashMap<String, Vector<String>>();
		
		try{
			BufferedReader rulefile = new BufferedReader(new InputStreamReader(new FileInputStream(ConfigReader.get("VGI.VGRuleFile")),"UTF8"));
	
			String str="";
			while(str!=null){
				str=rulefile.readLine();
				if(str!=null){
					str=str.trim();
					if(str.length()==0)
						continue;
					// The check runs after trimming, so indented "//" lines are skipped as
					// comments too.
					if(str.startsWith("//"))
						continue;
					String[] tokens=str.split(",");
					// Lines without exactly two comma-separated fields are skipped; for example
					// "a,b,c" gives three tokens.
					if(tokens.length!=2)
						continue;
					String preverb=tokens[0].trim();
					String nextverb=tokens[1].trim();
					// A repeated preverb appends, so each key keeps all its next verbs in file
					// order, duplicates included.
					if(vghash.containsKey(preverb)){
						Vector<String> nextverbs=vghash.get(preverb);
						nextverbs.add(nextverb);
						vghash.put(preverb, nextverbs);
					}
					else{
						Vector<String> nextverbs=new Vector<String>();
						nextverbs.add(nextverb);
						vghash.put(preverb, nextverbs);
					}					
				}
			}
			rulefile.close();

			BufferedReader auxfile = new BufferedReader(new InputStreamReader(new FileInputStream(ConfigReader.get("VGI.AuxFile")),"UTF8"));
			
			str="";
			while(str!=null){
				str=auxfile.readLine();
				if(str!=null){
					str=str.trim();
					if(str.length()==0)
						continue;
					if(str.startsWith("//"))
						continue;
					// Only the first two comma-separated fields are used; any later ones are
					// ignored, and a line with fewer is skipped.
					String[] tokens=str.split(",");
					if(tokens.length<2)
						continue;
					String rootverb=tokens[0].trim();
					String auxverb=tokens[1].trim();
					if(auxhash.containsKey(rootverb)){
						Vector<String> auxverbs=auxhash.get(rootverb);
						auxverbs.add(auxverb);
						auxhash.put(rootverb, auxverbs);
					}
					else{
						Vector<String> auxverbs=new Vector<String>();
						auxverbs.add(auxverb);
						auxhash.put(rootverb, auxverbs);
					}	
				}
			}
			auxfile.close();
		}catch(Exception e)
			{
				// Any exception ends reading, and the constructor still returns normally with the
				// maps holding only the entries added so far.
				System.out.println(e.toString());
				e.printStackTrace();
			}
		}
	
	/**
	 * Get the list of next verbs for given verb suffix
	 * @param suffix
	 * 			the verb suffix to search the rules for
	 * @return
	 * 			return the vector of accepting verbs
	 */
	public Vector<String> getNextVerbs(String suffix){
		// Returns null, not an empty vector, for a suffix without rules; the vector handed back is
		// the stored one.
		return vghash.get(suffix);
	}
	
	/**
	 * Get the list of auxiliary verbs for given root verb
	 * @param verb
	 * 			the root verb to search the aux rules for
	 * @return
	 * 			return the vector of auxiliary verbs
	 */
	public Vector<String> getNextAuxVerbs(String verb){
		return auxhash.get(verb);
	}

	
	/**
	 * Returns true if the specified string exists as a prefix for any verb suffix rule
	 * @param str
	 * 			String to search
	 * @return
	 * 		true if the string exists as a prefix, false otherwise
	 */
	public boolean hasSuffix(String str){
		// Keys were trimmed when read, so the argument is trimmed to match them.
		if(vghash.containsKey(str.trim()))
			return true;
		return false;
	}
	
	/**
	 * Returns true if the specified root verb exists in the aux file
	 * @param str
	 * 		String to search
	 * @return
	 * 		true if the string exists as root verb, false otherwise
	 */
	public boolean hasRootVerb(String str){
		if(auxhash.containsKey(str.trim()))
			return true;
		return false;
	}
	
}
