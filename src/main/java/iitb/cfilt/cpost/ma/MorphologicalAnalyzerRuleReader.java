/*
 * Loads four rule files, named in the configuration, into nested maps when constructed, and
 * answers lookups on them for morphological analysis. Each file is read as UTF-8, skipping blank
 * lines and lines starting with "//", and a file that cannot be opened leaves its map empty. The
 * stem and suffix analysis maps go from a paradigm or suffix pattern to a category to a list of
 * analysis strings. The two flag maps go from a key to the section named by the latest '#' line to
 * a list of flag values. analyse ties them together: for each stemmer output it fetches stem
 * analyses by paradigm and suffix analyses by the joined suffix string, pairs them into results,
 * and collects flags by substring match on the root and suffixes.
 */
package iitb.cfilt.cpost.ma;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MorphologicalAnalyzerRuleReader {

	private String stemAnalysisFile;
	private String suffixAnalysisFile;
	private String stemFlagFile;
	private String suffixFlagFile;
	/**
	 * Paradigm name to category to Vector of analysis strings, in file order within each Vector.
	 */
	private HashMap stemHash;
	/**
	 * Suffix pattern, possibly anchored with '^' or '$', to category to Vector of comma-separated
	 * analysis strings.
	 */
	private HashMap suffHash;
	/**
	 * Flag key to header (the text of the last '#' line, or "" before any) to Vector of flag
	 * values; suffFlagHash has the same shape.
	 */
	private HashMap stemFlagHash;
	private HashMap suffFlagHash;
	    
	public MorphologicalAnalyzerRuleReader()  {
			
		this.stemAnalysisFile=ConfigReader.get("MA.stemAnalysisFile");
		this.suffixAnalysisFile=ConfigReader.get("MA.suffixAnalysisFile");
		this.stemFlagFile=ConfigReader.get("MA.stemFlagFile");
        this.suffixFlagFile=ConfigReader.get("MA.suffixFlagFile");         		       
        // createRules fills stemHash and suffHash and createFlagMap fills the two flag maps; every
        // getter relies on all four being non-null, which holds once the constructor returns.
        createRules();
        createFlagMap();
        
    }
	
	private void createFlagMap() {
		
		createStemFlagMap();
		createSuffFlagMap();
		
	}
		
	/**
	 * Each line that does not start with '#' must split into exactly a key and a value; the value
	 * is appended, duplicates included, under the current header. For example, after "#noun", the
	 * line "ne\tF1" becomes "ne F1" and adds "F1" to stemFlagHash["ne"]["noun"].
	 */
	private void createStemFlagMap() {
		
		stemFlagHash = new HashMap();
		BufferedReader read=null ;
		try {
			read = new BufferedReader (new InputStreamReader (new FileInputStream(stemFlagFile), "UTF8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} 
		HashMap map;
		Vector vect;
		String key;
		String value;
		String header="";
		// A null reader means the file failed to open, so line starts as null, the loop is skipped
		// and the map stays empty; otherwise "" just lets the loop start.
		String line=read==null ? null : "";
		while(line!=null){
			Matcher m;
			// Reads on until a line that is neither blank nor begins with "//", or until end of
			// file.
			while (true) {
			    Pattern blankPattern = Pattern.compile("^\\s*$");
			    Pattern commentPattern = Pattern.compile("^\\/\\/");
			
			    try {
				line =read.readLine();
				// At end of file the reader is closed, and the null line ends both loops.
				if(line==null) read.close();
				} catch (IOException ex) {
				System.out.println("Some file error:"+stemFlagFile);
				}
			     if(line==null)
				 break;
			    //removing  prefix and suffix spaces
			    line=line.trim();
			    //checking for blank line
			    m=blankPattern.matcher(line);
			    //checking for comment line
			    Matcher commentMatcher=commentPattern.matcher(line);
			
			    //check only for not blank and not comment
			    if (commentMatcher.find()==false && m.find()==false) 
			    break;
			}		
			if(line!=null)
			{
				// a line starting with '#' sets the category for the following entries
				if(line.startsWith("#")){
					// The header is everything after '#' on the trimmed line, so "# noun" yields "
					// noun" with its leading space, and that text must equal the category passed
					// to getStemFlag exactly.
					header= line.substring(1);
				}
				else
				{		
				Pattern p =Pattern.compile("\t");
		
				Matcher m1 = p.matcher(line);						
		    
				 
				if(m1.find()){
					line=m1.replaceAll(" "); 
				}
				p =Pattern.compile(" ");
		
				// Splitting on a single space keeps empty fields between repeated separators, so
				// "ne  F1" yields three fields and the check below drops the line.
				String []str = p.split(line);
		
				if(str.length==2){
					key=str[0].trim();
					value=str[1].trim();
					if(stemFlagHash.containsKey(key)){
						map =(HashMap)(stemFlagHash.get(key));
						if(map.containsKey(header)){
							vect = (Vector)map.get(header);
							vect.add(value);
							map.put(header,vect);
							stemFlagHash.put(key,map);
							
						}else
						{
							vect = new Vector();
							vect.add(value);
							map.put(header,vect);
							stemFlagHash.put(key,map);
							
						}
						
					}
					else
					{
						map = new HashMap();
						vect = new Vector();
						vect.add(value);
						map.put(header,vect);
						stemFlagHash.put(key,map);
						
					}
				}
			}
			}
		}
	}
	
	/**
	 * Same format and rules as createStemFlagMap, read from suffixFlagFile into suffFlagHash.
	 */
	private void createSuffFlagMap() {
		
		suffFlagHash = new HashMap();
		BufferedReader read=null ;
		try {
			read = new BufferedReader (new InputStreamReader (new FileInputStream(suffixFlagFile), "UTF8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} 
		HashMap map;
		Vector vect;
		String key;
		String value;
		String header="";
		String line=read==null ? null : "";
		while(line!=null){
			Matcher m;
			while (true) {
			    Pattern blankPattern = Pattern.compile("^\\s*$");
			    Pattern commentPattern = Pattern.compile("^\\/\\/");
			
			    try {
				line =read.readLine();
				if(line==null) read.close();
				} catch (IOException ex) {
				System.out.println("Some file error:"+suffixFlagFile);
				}
			     if(line==null)
				 break;
			    //removing  prefix and suffix spaces
			    line=line.trim();
			    //checking for blank line
			    m=blankPattern.matcher(line);
			    //checking for comment line
			    Matcher commentMatcher=commentPattern.matcher(line);
			
			    //check only for not blank and not comment
			    if (commentMatcher.find()==false && m.find()==false) 
			    break;
			}		
			if(line!=null)
			{
				// a line starting with '#' sets the category for the following entries
				if(line.startsWith("#")){
					header= line.substring(1);
				}
				else
				{		
				Pattern p =Pattern.compile("\t");
		
				Matcher m1 = p.matcher(line);						
		    
				 
				if(m1.find()){
					line=m1.replaceAll(" "); 
				}
				p =Pattern.compile(" ");
		
				String []str = p.split(line);
		
				if(str.length==2){
					key=str[0].trim();
					value=str[1].trim();
					if(suffFlagHash.containsKey(key)){
						map =(HashMap)(suffFlagHash.get(key));
						if(map.containsKey(header)){
							vect = (Vector)map.get(header);
							vect.add(value);
							map.put(header,vect);
							suffFlagHash.put(key,map);
							
						}else
						{
							vect = new Vector();
							vect.add(value);
							map.put(header,vect);
							suffFlagHash.put(key,map);
							
						}
						
					}
					else
					{
						map = new HashMap();
						vect = new Vector();
						vect.add(value);
						map.put(header,vect);
						suffFlagHash.put(key,map);
						
					}
				}
			}
			}
		}
	}
	/**
	 * Stem lines are "category paradigm analysis" and are stored as paradigm, then category, then a
	 * Vector of analyses.
	 */
	private void createRules() {
		stemHash = new HashMap();
		BufferedReader read=null ;
		try {
			read = new BufferedReader (new InputStreamReader (new FileInputStream(stemAnalysisFile), "UTF8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} 
		HashMap map;
		Vector vect;
		String line=read==null ? null : "";
		while(line!=null){
			Matcher m;
			while (true) {
			    Pattern blankPattern = Pattern.compile("^\\s*$");
			    Pattern commentPattern = Pattern.compile("^\\/\\/");
			
			    try {
				line =read.readLine();
				if(line==null) read.close();
				} catch (IOException ex) {
				System.out.println("Some file error:"+stemAnalysisFile);
				}
			     if(line==null)
				 break;
			    //removing  prefix and suffix spaces
			    line=line.trim();
			    //checking for blank line
			    m=blankPattern.matcher(line);
			    //checking for comment line
			    Matcher commentMatcher=commentPattern.matcher(line);
			
			    //check only for not blank and not comment
			    if (commentMatcher.find()==false && m.find()==false) 
			    break;
			}		
			if(line!=null)
			{
				// Collapsing tabs and whitespace runs to one space lets the split below give one
				// field per column, e.g. "noun\t\tP1   cat:n" becomes "noun", "P1", "cat:n".
				line=line.replaceAll("\\t"," ").replaceAll("\\s+"," ");
				Pattern p1 =Pattern.compile(",");
		
				 
				Pattern p =Pattern.compile(" ");
		
				String[] str = p.split(line);
				
				// Lines with more or fewer than three columns are ignored, so an analysis cannot
				// contain whitespace.
				if(str.length==3)
				{
					String categ=str[0];
					String paradigmname=str[1];
					String analysis=str[2];
					
					categ=categ.trim();
					paradigmname=paradigmname.trim();
					analysis=analysis.trim();
												
					Matcher m1 = p1.matcher(categ);
					
					// Commas are removed from the category and the paradigm only; the analysis
					// keeps its commas, which later separate feature:value pairs.
					categ =m1.replaceAll(""); 
					
					m1 = p1.matcher(paradigmname);
					
					paradigmname =m1.replaceAll("");
					
					if(stemHash.containsKey(paradigmname)){
						map =(HashMap)(stemHash.get(paradigmname));
						if(map.containsKey(categ)){
							vect = (Vector)map.get(categ);
							vect.add(analysis);
							map.put(categ,vect);
							stemHash.put(paradigmname,map);
							
						}else
						{
							vect = new Vector();
							vect.add(analysis);
							map.put(categ,vect);
							stemHash.put(paradigmname,map);
							
						}
						
					}
					else
					{
						map = new HashMap();
						vect = new Vector();
						vect.add(analysis);
						map.put(categ,vect);
						stemHash.put(paradigmname,map);
						
					}
		
		
				}
			}
		}
		
		// Suffix lines are comma separated: category, key, then analysis fields. A line without a
		// comma is skipped.
		suffHash = new HashMap();
		// As with the stem file, a file that cannot be opened leaves suffHash empty.
		BufferedReader read1=null ;
		try {
			read1 = new BufferedReader (new InputStreamReader (new FileInputStream(suffixAnalysisFile), "UTF8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} 
		String line1=read1==null ? null : "";
		while(line1!=null){
			Matcher m;
			while (true) {
			    Pattern blankPattern = Pattern.compile("^\\s*$");
			    Pattern commentPattern = Pattern.compile("^\\/\\/");
			
			    try {
			    	line1 =read1.readLine();
			    	if(line1==null) read1.close();
				} catch (IOException ex) {
				System.out.println("Some file error:"+suffixAnalysisFile);
				}
			     if(line1==null)
				 break;
			    //removing  prefix and suffix spaces
			    line1=line1.trim();
			    //checking for blank line
			    m=blankPattern.matcher(line1);
			    //checking for comment line
			    Matcher commentMatcher=commentPattern.matcher(line1);
			
			    //check only for not blank and not comment
			    if (commentMatcher.find()==false && m.find()==false) 
			    break;
			}		
			if(line1!=null)
			{
				Pattern p1 =Pattern.compile(",");
		
				Pattern p =Pattern.compile(" ");
				// Fields are split on commas only, so a line needs at least a category and a key;
				// with exactly two fields the stored analysis is the empty string.
				String []str = p1.split(line1);
				if(str.length>1)
				{
					String categ=str[0];
					String key=str[1];
					String analysis="";
					int i=2;
					// the remaining fields form the comma-separated analysis
					while(i<str.length)
					{
						// Spaces inside each field are removed and a comma is prepended, so for
						// "noun,^aa$, num : pl, case:d" the loop builds ",num:pl,case:d" from the
						// fields after the key.
						String temp= str[i++];
						Matcher m1 = p1.matcher(temp);
						temp =m1.replaceAll(""); 
						m1 = p.matcher(temp);
						temp =m1.replaceAll(""); 
						analysis+=","+temp.trim();						
					}
					 p1 =Pattern.compile(",");
					Matcher m1 = p1.matcher(analysis);
					
					// Drops the comma prepended before the first field, so ",num:pl,case:d"
					// becomes "num:pl,case:d".
					analysis =m1.replaceFirst("");
					
					categ=categ.trim();
					key=key.trim();
					analysis=analysis.trim();
					
					
					
					
					m1 = p1.matcher(categ);
					
					categ =m1.replaceAll(""); 
					
					m1 = p1.matcher(key);
					
					// The key is only trimmed, so spaces inside it are kept and take part in
					// matching.
					key =m1.replaceAll("");
					
					categ=categ.trim();
					key=key.trim();
					analysis=analysis.trim();
					
					if(suffHash.containsKey(key)){
						map =(HashMap)(suffHash.get(key));
						if(map.containsKey(categ)){
							vect = (Vector)map.get(categ);
							vect.add(analysis);
							map.put(categ,vect);
							suffHash.put(key,map);
						}else
						{
							vect = new Vector();
							vect.add(analysis);
							map.put(categ,vect);
							suffHash.put(key,map);
						}
						
					}
					else
					{
						map = new HashMap();
						vect = new Vector();
						vect.add(analysis);
						map.put(categ,vect);
						suffHash.put(key,map);
						
					}
					
				}
				
				
				
		
			}
		}
	}
	    
	/**
	 * Builds every combination of the analyses of all suffix keys that match the string for the
	 * given category, joining combined analyses with commas. The result is empty, never null, when
	 * no key matches, and the order of combination follows the HashMap's key order, which is
	 * unspecified.
	 */
	public Vector getSuffixAnalysis(String str,String category)
	{
		// Prefixing '^' here and appending '$' below lets a key that starts with '^' match only at
		// the start of str, and one that ends with '$' only at its end.
		String correctstr="^";		
		correctstr+=str;
		
		
		Vector res = new Vector();
		
		Iterator keys = suffHash.keySet().iterator() ;
		HashMap map;
		while(keys.hasNext())
		{
			String key=(String) keys.next();
			
			if(key.startsWith("^"))
			{
				// A key is taken when it occurs in "^str$" but does not occur at its very end. For
				// str "aba", "ab", "^ab" and "ba$" are taken, while "ba" is skipped because
				// "^aba$" contains "ba$".
				if(correctstr.concat("$").contains(key) && 
				  !(correctstr.concat("$").contains(key.concat("$")))){
					map =(HashMap)(suffHash.get(key));
					if(map.containsKey(category)){
						
						Vector temp = (Vector)(map.get(category));
							// combine every analysis found so far with each new one
							Vector vecttemp = new Vector();
							// Cross product of the analyses gathered so far with this key's list:
							// ["a:1"] with ["b:2","b:3"] gives ["a:1,b:2","a:1,b:3"].
							for(int i=0;i<res.size();i++)
							{
								for(int j=0;j<temp.size();j++)
								{
									String str1 =(String) res.elementAt(i);
									String str2 =(String) temp.elementAt(j);
									str1=str1.concat(",").concat(str2);
									vecttemp.add(str1);
								}
							}
							
							// For the first matched key the product is empty, so the key's own
							// list starts the result; that list is the stored Vector, not a copy.
							if(vecttemp.isEmpty())
								vecttemp = temp;
							
							res=vecttemp;
					}
				}
			}
			else
			{
				// Identical to the '^' branch above, so keys with and without a leading '^' go
				// through the same test.
				if(correctstr.concat("$").contains(key) && 
						  !(correctstr.concat("$").contains(key.concat("$")))){
							map =(HashMap)(suffHash.get(key));
							if(map.containsKey(category)){
								
								Vector temp = (Vector)(map.get(category));
									Vector vecttemp = new Vector();
									for(int i=0;i<res.size();i++)
									{
										for(int j=0;j<temp.size();j++)
										{
											String str1 =(String) res.elementAt(i);
											String str2 =(String) temp.elementAt(j);
											str1=str1.concat(",").concat(str2);
											vecttemp.add(str1);
										}
									}
									
									if(vecttemp.isEmpty())
										vecttemp = temp;
									
									res=vecttemp;
							}
						}
			}
		}
		
		return res;
	}
	
/**
 * Returns the stored Vector itself, so changes to it alter the rule table; returns null when the
 * paradigm, or the category under it, is absent.
 */
public Vector getStemAnalysis(String paradigm,String category)
{
	Vector res=null;
	Vector vect;
	HashMap map;
	if(stemHash.containsKey(paradigm)){				
		map =(HashMap)(stemHash.get(paradigm));
		if(map.containsKey(category)){
			vect = (Vector)map.get(category);
			res= vect;
		}
	}	
		
	return res;
}

/**
 * Every key that occurs anywhere in root and has the category overwrites vect, so only the last
 * such key in HashMap order counts; returns null when none match.
 */
public Vector<String> getStemFlag(String root,String category)
{
	String key ;
	Vector vect=null;
	HashMap temp;
	
	Iterator keys =stemFlagHash.keySet().iterator();
	while(keys.hasNext())
	{
		 key=(String)keys.next();			
		if(root.contains(key))
		{
			temp=(HashMap)(stemFlagHash.get(key));
			if(temp.containsKey(category)){
				vect=(Vector)(temp.get(category));
			}
		}	
	}
	return vect;
}

/**
 * Same lookup as getStemFlag, over suffFlagHash and the joined suffix string.
 */
public Vector<String> getSuffixFlag(String suffixes,String category)
{
	String key ;
	Vector vect=null;
	HashMap temp;
	
	Iterator keys =suffFlagHash.keySet().iterator();
	while(keys.hasNext())
	{
		 key=(String)keys.next();			
		if(suffixes.contains(key))
		{
			temp=(HashMap)(suffFlagHash.get(key));
			if(temp.containsKey(category)){
				vect=(Vector)(temp.get(category));
			}
		}	
	}
	return vect;
}

	/**
	 * For each stemmer output, pairs every stem analysis of its paradigm with every suffix analysis
	 * of its suffixes joined in order; either side alone, or "" when there is neither, gives one
	 * result. The flags are those of all the outputs' roots and suffixes.
	 */
	public MorphologicallyAnalyzedToken analyse(StemmedToken stemmedToken) {
		Vector<MorphologicalAnalyzerRuleResult> results = new Vector<MorphologicalAnalyzerRuleResult>();
		HashSet<String> flags = new HashSet<String>();
		Vector<StemmerRuleResult> outputs = stemmedToken.getStemmedOutputs();
		for(int i=0;i<outputs.size();i++)
		{
			StemmerRuleResult output = outputs.get(i);
			// Suffixes are joined with no separator, so ["a","b"] becomes "ab", the string matched
			// against suffix keys.
			String suffixes = String.join("", output.getSuffixList());
			Vector stemAnalyses = getStemAnalysis(output.getParadigm(), output.getCategory());
			// A missing paradigm or category is treated as having no stem analyses.
			if(stemAnalyses == null)
				stemAnalyses = new Vector();
			Vector suffixAnalyses = getSuffixAnalysis(suffixes, output.getCategory());
			Vector<String> analyses = new Vector<String>();
			for(int j=0;j<stemAnalyses.size();j++)
			{
				// Without suffix analyses each stem analysis stands alone; otherwise, for example,
				// stem "cat:n" with suffixes "num:pl" and "num:sg" gives "cat:n,num:pl" and
				// "cat:n,num:sg".
				if(suffixAnalyses.isEmpty())
					analyses.add((String) stemAnalyses.get(j));
				for(int k=0;k<suffixAnalyses.size();k++)
					analyses.add(stemAnalyses.get(j) + "," + suffixAnalyses.get(k));
			}
			if(stemAnalyses.isEmpty())
				analyses.addAll(suffixAnalyses);
			// The empty analysis keeps each stemmer output in the results; setAnalysis ignores "",
			// so that result has no features and a null analysis string.
			if(analyses.isEmpty())
				analyses.add("");
			for(int j=0;j<analyses.size();j++)
				results.add(new MorphologicalAnalyzerRuleResult(output, analyses.get(j)));

			// Flags are gathered across all outputs into one set, which drops duplicates.
			Vector<String> stemFlags = getStemFlag(output.getRoot(), output.getCategory());
			if(stemFlags != null)
				flags.addAll(stemFlags);
			Vector<String> suffixFlags = getSuffixFlag(suffixes, output.getCategory());
			if(suffixFlags != null)
				flags.addAll(suffixFlags);
		}
		MorphologicallyAnalyzedToken analyzedToken = new MorphologicallyAnalyzedToken(stemmedToken, results);
		analyzedToken.setFlags(flags);
		return analyzedToken;
	}
	
}
