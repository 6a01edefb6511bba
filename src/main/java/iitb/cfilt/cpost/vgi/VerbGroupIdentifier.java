/*
 * Finds verb groups in one sentence of morphologically analysed tokens and rewrites each member so
 * that the head reads as a main verb and the later members read as auxiliaries. identifyVerbGroups
 * works from paradigm sets with an open/closed group state. identifyVGs and commonVG give each
 * token an integer flag from suffix-to-next-verb rules: 1 marks a group head, and higher values
 * mark later members. identifyRegexVGs and identifyRegexVGsAfterDisam turn those flags into
 * analyses or VM/VAUX tags. The constructor must run before commonVG, because it builds the static
 * rule reader vgr and the static log writer ob that commonVG uses, and closeVGFile closes that
 * writer.
 */
package iitb.cfilt.cpost.vgi;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.UTFWriter;
import iitb.cfilt.cpost.lexicon.WordProperties;
import iitb.cfilt.cpost.lexicon.Wordlist;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleResult;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;
import iitb.cfilt.cpost.taggen.TaggedToken;
import iitb.cfilt.cpost.utils.UTFConsole;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Description: It identifies verb groups using regular expressions. In verb
 * group identification, verb groups are marked by their corresponding
 * parts-of-speech categories like verb, verb auxiliary, etc.
 */
public class VerbGroupIdentifier
{
	
	/**
	 * Static, so every instance shares it, and each new instance replaces it; commonVG reads its
	 * suffix and root-verb rules, and it stays null until a constructor has run.
	 */
	private static VerbGroupIdentifierRuleReader vgr = null;
	/**
	 * Static log writer that receives one line per token from commonVG; main closes it through
	 * closeVGFile after all sentences are processed.
	 */
	private static UTFWriter ob;
	
	/**
	 * Builds the shared rule reader and starts a fresh marking log at the path given by config key
	 * VGI.VGMarkingFile, deleting any file already there. Failures are only printed, so vgr and ob
	 * can keep earlier values or stay null.
	 */
	public VerbGroupIdentifier()
	{
		try
		{
			vgr = new VerbGroupIdentifierRuleReader();
			File f = new File(ConfigReader.get("VGI.VGMarkingFile"));
			if(f.exists())
			{
				f.delete();
				f = new File(ConfigReader.get("VGI.VGMarkingFile"));
			}
			ob = new UTFWriter(f);
		}
		catch(Exception ex)
		{
			// The exception is printed and swallowed, so construction always returns an object.
			System.out.println(ex.toString());
			ex.printStackTrace();
		}
	}
		
	/**
	 * @param vtempTokens Token vector
	 * Checks for verb groups. If a verb group is recognized, all its member 
	 * tokens are resolved to have same category.  
	 * @return Updated token vector
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroups(Vector<MorphologicallyAnalyzedToken> vtempTokens)//more than 1 words put in vgword which may not be all correct vgs
	{
		
		// Indices of the tokens in the group that is currently open; it is non-empty only while
		// flagverb is 1.
		Vector<Integer> vgword = new Vector<Integer>();
		// 1 while a verb group is open and 0 otherwise; resolution at the bottom of the loop runs
		// whenever it is 0 and vgword holds indices.
		int flagverb = 0;
		for(int i=0;i<vtempTokens.size();i++)
		{
			boolean isverb = false,iscopula = false,isvaux = false, isParticle = false, isOtherPOS = false;
			// Paradigms of token i across all its analyses; one token can carry verb, copula and
			// vaux at once.
			HashSet<String> hs = new HashSet<String>();
			
			Vector<MorphologicalAnalyzerRuleResult> vmaro = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
			for(int j=0;j<vmaro.size();j++)
			{
				hs.add(vmaro.get(j).getParadigm());
			}
			
			// The particle/neg test is reached only when the token has no verb-like paradigm;
			// every remaining token counts as other POS.
			if(hs.contains("verb") || hs.contains("copula") || hs.contains("vaux")) 
			{
				
				if(hs.contains("verb"))
				{
					isverb = true;
				}
			
				if(hs.contains("copula"))
				{
					iscopula = true;
				}
			
				if(hs.contains("vaux"))
				{
					isvaux = true;
				}
			}
			else if (hs.contains("particle") || hs.contains("neg")) {
				isParticle = true;
			}
			else {
				isOtherPOS = true;
			}
			
			// A main verb opens a group only when none is open; a token that is both verb and
			// copula or vaux while a group is open falls through to the copula or vaux branch and
			// joins it.
			if(isverb==true && flagverb == 0)
			{
				vgword.add(i);
				flagverb = 1;
			}
			else if (iscopula)
			{
				// A copula with no open group looks one token ahead: if the next token is also a
				// copula, this one opens the group and the next joins it on its own turn;
				// otherwise the group stays closed.
				if (flagverb == 1) {
					//add a verb copula
					vgword.add(i);
				}
				else {
					
					HashSet<String> hs1 = new HashSet<String>();
					// The last token has no following token to look at
					if (i + 1 < vtempTokens.size()) {
						Vector<MorphologicalAnalyzerRuleResult> vmaro1 = vtempTokens.get(i + 1).getMorphologicalAnalyzerOutputs();

						for(int j=0;j<vmaro1.size();j++)
						{
							hs1.add(vmaro1.get(j).getParadigm());
						}
					}
					
					if (hs1.contains("copula")) {
						vgword.add(i);
						if (flagverb == 0) {
							flagverb = 1;
						}
					}
					else {
						flagverb = 0;
					}
				}
				
			}
			else if(isvaux && flagverb == 1)
			{
				vgword.add(i);
			}
			else if (isverb && flagverb == 1) {
				// A plain verb ends the open group, which is resolved further down in this same
				// pass; i-- then makes the loop revisit this token with flagverb 0, so it opens
				// the next group. The revisit ends because the first branch now applies.
				flagverb = 0;
				//end of verb group
				i--;
			}
			else if (!isParticle && isOtherPOS) {
				// Particle or neg tokens take no branch, so a group stays open across them; a
				// group still open when the loop ends is not resolved.
				flagverb = 0;
				//end of verb group
			}
			
			if(flagverb==0 && !vgword.isEmpty())
			{
				//Resolve tags in the verb group
				for(int j=0;j<vgword.size();j++)
				{
					// Read before the member's analyses are reset, so the adjective test below
					// sees the category the token had on entry.
					final String curStemCat = vtempTokens.get(vgword.elementAt(j)).getCategoryString();
					// Head of the group: analyses with a null or vaux paradigm are dropped. A lone
					// head keeps every remaining analysis except verb_aux ones, while the head of
					// a longer group keeps only its verb-category analyses.
					if(j == 0)
					{
						Vector<MorphologicalAnalyzerRuleResult> vmaro1 = 
							vtempTokens.get(vgword.elementAt(0)).getMorphologicalAnalyzerOutputs();
						vtempTokens.get(vgword.elementAt(0)).resetMorphologicalAnalyzerOutputs();
						for(int k=0; k<vmaro1.size();k++)
						{
							if(vmaro1.get(k).getParadigm() == null) continue;							
							if(vmaro1.get(k).getParadigm().equals("vaux")) continue;
							// Keep only the main verb analyses for the first element of a longer group.
							if(vgword.size()==1)
							{
								//a lone word drops its verb-aux analyses
								if(vmaro1.get(k).getCategory().equals("verb_aux"))  continue;
								
								(vtempTokens.get(vgword.elementAt(0))).addMorphologicalAnalyzerOutput(vmaro1.get(k));
							}
							else if(vmaro1.get(k).getCategory().equals("verb")) 
							{
								(vtempTokens.get(vgword.elementAt(0))).addMorphologicalAnalyzerOutput(vmaro1.get(k));
								(vtempTokens.get(vgword.elementAt(0))).fixTag();
							}
						}
					}
					else
					{
						// Later members: each analysis is tested in order, and the first that
						// passes a test replaces everything with one synthetic analysis and stops
						// the loop. A member whose analyses all fail both tests gets none added
						// back and only has fixTag called.
						Vector<MorphologicalAnalyzerRuleResult> vmaro1 = 
							vtempTokens.get(vgword.elementAt(j)).getMorphologicalAnalyzerOutputs();
						vtempTokens.get(vgword.elementAt(j)).resetMorphologicalAnalyzerOutputs();
						for(int k=0; k<vmaro1.size();k++)
						{
							if(vmaro1.get(k).getParadigm() == null) continue;
							else if(j == (vgword.size()-1) && curStemCat.contains("adjective")) 
							{
								// Only the last member of the group can become an adjective, and
								// only if its category string on entry contained "adjective"; this
								// test is made before the vaux/copula one.
								MorphologicalAnalyzerRuleResult vrtemp = 
									new MorphologicalAnalyzerRuleResult(vmaro1.get(k).getRoot(), 
											"adjective", 
											"adjective",
											"", vmaro1.get(k).getSuffixList());
								(vtempTokens.get(vgword.elementAt(j))).addMorphologicalAnalyzerOutput(vrtemp);
								break;
							}							
							else if(vmaro1.get(k).getParadigm().equals("vaux")
									|| vmaro1.get(k).getParadigm().equals("copula"))
							{
								// Both vaux and copula paradigms are turned into a single
								// auxiliary analysis with paradigm vaux and category verb_aux,
								// keeping the root and suffixes.
								MorphologicalAnalyzerRuleResult vrtemp = 
									new MorphologicalAnalyzerRuleResult(vmaro1.get(k).getRoot(),
											"vaux",
											"verb_aux",
											"", vmaro1.get(k).getSuffixList());
								(vtempTokens.get(vgword.elementAt(j))).addMorphologicalAnalyzerOutput(vrtemp);
								break;
							}
							else
							{
								(vtempTokens.get(vgword.elementAt(j))).fixTag();
							}
						}
					}
				}
				// Emptied so the next group starts with no indices.
				vgword.removeAllElements();
			}
		}
		return vtempTokens;
	}
	
	/**
	 * @param vtempTokens Token vector
	 * Checks for verb groups. If a verb group is recognized, all its member 
	 * tokens are resolved to have same category.  
	 * @return Updated token vector
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVGs(Vector<MorphologicallyAnalyzedToken> vtempTokens)//more than 1 words put in vgword which may not be all correct vgs
	{
		// One flag per token: 0 means no group, 1 a group head, and 2 or more a later member. A
		// chain A→B→C gives A=1, B=2 and C=3.
		Vector<Integer> vFlags = new Vector<Integer>();
		int anchor = 0;
		boolean isverb = false;
		// Per-token sets of paradigms, roots, categories and all suffixes, built once so the
		// linking loop can test token i+1 without rescanning analyses.
		Vector<HashSet<String>> vhsetAllParadigms = new Vector<HashSet<String>>();
		Vector<HashSet<String>> vhsetAllRoots = new Vector<HashSet<String>>();
		Vector<HashSet<String>> vhsetAllCategory = new Vector<HashSet<String>>();
		Vector<HashSet<String>> vhsetAllSuffixes = new Vector<HashSet<String>>();
		
		
		for(int i=0;i<vtempTokens.size();i++)
		{
			vFlags.add(0);
			Vector<MorphologicalAnalyzerRuleResult> vmaro = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
		
			HashSet<String> hParadigms = new HashSet<String>();
			HashSet<String> hRoots = new HashSet<String>();
			HashSet<String> hCategory = new HashSet<String>();
			HashSet<String> hSuffixes = new HashSet<String>();
			for(int j=0;j<vmaro.size();j++)
			{
				hParadigms.add(vmaro.get(j).getParadigm().trim());
				hRoots.add(vmaro.get(j).getRoot().trim());
				hCategory.add(vmaro.get(j).getCategory().trim());
				for(int k = 0;k<vmaro.get(j).getSuffixList().size();k++)
				{
					hSuffixes.add(vmaro.get(j).getSuffixList().get(k).trim());
				}
			}
			vhsetAllParadigms.add(hParadigms);
			vhsetAllRoots.add(hRoots);
			vhsetAllCategory.add(hCategory);
			vhsetAllSuffixes.add(hSuffixes);
		}
		
		// A fresh local rule reader, unlike commonVG, which uses the shared static vgr.
		VerbGroupIdentifierRuleReader vgrt = new VerbGroupIdentifierRuleReader();
		
		// Stops one token early so i+1 is always a valid index.
		for(int i=0;i<vtempTokens.size()-1;i++)
		{			
			isverb = false;
			
			// A token whose first stemmer output is SYM is forced to 0, even when the previous
			// token had just linked to it.
			if(vtempTokens.get(i).getStemmedOutputs() != null && 
					vtempTokens.get(i).getStemmedOutputs().size() > 0 &&
					vtempTokens.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM")) {
				vFlags.set(i, 0);
			}
			
			else {
				// A token counts as a verb when its categories are exactly {verb} or {verb_aux},
				// or include both of them; {verb, noun}, for example, does not count.
				if(vhsetAllCategory.get(i).contains("verb") && vhsetAllCategory.get(i).contains("verb_aux")
						&& vhsetAllCategory.get(i).size() == 2)
				{
					isverb = true;
				}
				if(vhsetAllCategory.get(i).contains("verb") && vhsetAllCategory.get(i).contains("verb_aux"))
				{
					isverb = true;
				}
				if(vhsetAllCategory.get(i).contains("verb") && vhsetAllCategory.get(i).size() == 1)
				{
					isverb = true;
				}
				if(vhsetAllCategory.get(i).contains("verb_aux") && vhsetAllCategory.get(i).size() == 1)
				{
					isverb = true;
				}
				
				if(isverb)
				{
					// Only the first suffix that has a rule is tried (in set iteration order),
					// whether or not a following root matches it, because of the break at the end.
					Iterator<String> it = vhsetAllSuffixes.get(i).iterator();
					while(it.hasNext())
					{
						String str = it.next();
						if(vgrt.hasSuffix(str))
						{
							Vector<String> v = vgrt.getNextVerbs(str);
							Iterator<String> it2 = vhsetAllRoots.get(i+1).iterator();
							
							while(it2.hasNext())
							{
								String str2 = it2.next();
								
								if(v.contains(str2))
								{
									// When token i is not yet in a group it becomes head 1 and i+1
									// becomes 2; otherwise i keeps its flag a and i+1 gets a+1,
									// which extends the chain.
									anchor = vFlags.get(i);
									if(anchor == 0)
									{
										vFlags.set(i, anchor +1);
										vFlags.set(i+1, anchor+2);
									}
									else
									{
										vFlags.set(i, anchor);
										vFlags.set(i+1, anchor+1);
									}
									break;
								}
							}
							
							break;
						}
					}
				}
			}
		}
		
		// Flag 1 collapses the token to one verb analysis whose root is the token text, with the
		// paradigm and suffixes of its first verb-category analysis; if it has none, the paradigm
		// is empty and the suffix list is empty.
		for(int i = 0;i<vtempTokens.size();i++)
		{
			if(vFlags.get(i) == 1)
			{
				LinkedList<String> hsuff = new LinkedList<String>();
				String pr = "";
				
				Vector<MorphologicalAnalyzerRuleResult> v = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
				
				for(int j = 0;j<v.size();j++)
				{
					if(v.get(j).getCategory().trim().equals("verb"))
					{
						pr = v.get(j).getParadigm().trim();
						hsuff = v.get(j).getSuffixList();
						break;
					}
				}
				
				vtempTokens.get(i).resetMorphologicalAnalyzerOutputs();
				
				MorphologicalAnalyzerRuleResult mar = new MorphologicalAnalyzerRuleResult(vtempTokens.get(i).getToken(),
						pr,"verb","",hsuff);
				vtempTokens.get(i).addMorphologicalAnalyzerOutput(mar);
				vtempTokens.get(i).fixTag();
			}
			else if(vFlags.get(i) > 1)
			{
				LinkedList<String> hsuff = new LinkedList<String>();
				String pr = "";
				
				Vector<MorphologicalAnalyzerRuleResult> v = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
				
				for(int j = 0;j<v.size();j++)
				{
					if(v.get(j).getCategory().trim().equals("verb_aux"))
					{
						pr = v.get(j).getParadigm().trim();
						hsuff = v.get(j).getSuffixList();
						break;
					}
				}
				
				vtempTokens.get(i).resetMorphologicalAnalyzerOutputs();
				MorphologicalAnalyzerRuleResult mar = new MorphologicalAnalyzerRuleResult(vtempTokens.get(i).getToken(),
						pr,"verb_aux","",hsuff);
				vtempTokens.get(i).addMorphologicalAnalyzerOutput(mar);
				vtempTokens.get(i).fixTag();
			}
		}
		return vtempTokens;
	}
	
	/**
	 * @param vtempTokens Token vector
	 * Checks for verb groups. If a verb group is recognized, all its member 
	 * tokens are resolved to have same category.  
	 * @return Updated token vector
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyRegexVGs(Vector<MorphologicallyAnalyzedToken> vtempTokens)//more than 1 words put in vgword which may not be all correct vgs
	{
		try
		{
			// Regex mode, so no tagged tokens are needed; commonVG writes to the static log, so
			// the constructor must already have run.
			Vector<Integer> vFlags = commonVG(vtempTokens, null, true);
		
			for(int i = 0;i<vtempTokens.size();i++)
			{
				if(vFlags.get(i) == 1)
				{
					LinkedList<String> hsuff = new LinkedList<String>();
					String pr = "";
					// Unlike identifyVGs, the rebuilt analysis keeps the analysed root rather than
					// the surface token.
					String root = "";
					Vector<MorphologicalAnalyzerRuleResult> v = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
			
					for(int j = 0;j<v.size();j++)
					{
						if(v.get(j).getCategory().trim().equals("verb"))
						{
							root = v.get(j).getRoot().trim();
							pr = v.get(j).getParadigm().trim();
							hsuff = v.get(j).getSuffixList();
							break;
						}
					}
			
					vtempTokens.get(i).resetMorphologicalAnalyzerOutputs();
			
					MorphologicalAnalyzerRuleResult mar = new MorphologicalAnalyzerRuleResult(root,
						pr,"verb","",hsuff);
					vtempTokens.get(i).addMorphologicalAnalyzerOutput(mar);
					vtempTokens.get(i).fixTag();
				}
				else if(vFlags.get(i) > 1)
				{
					LinkedList<String> hsuff = new LinkedList<String>();
					String pr = "";
					String root = "";
					
					Vector<MorphologicalAnalyzerRuleResult> v = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
					
					for(int j = 0;j<v.size();j++)
					{
						if(v.get(j).getCategory().trim().equals("verb_aux"))
						{
							root = v.get(j).getRoot().trim();
							pr = v.get(j).getParadigm().trim();
							hsuff = v.get(j).getSuffixList();
							break;
						}
					}
				
					vtempTokens.get(i).resetMorphologicalAnalyzerOutputs();
				
					MorphologicalAnalyzerRuleResult mar = new MorphologicalAnalyzerRuleResult(root,
							pr,"verb_aux","",hsuff);
					vtempTokens.get(i).addMorphologicalAnalyzerOutput(mar);
					vtempTokens.get(i).fixTag();
				}
			}
		}
		catch(Exception e)
		{
			// Errors are printed and the token vector is returned as it stands, possibly with only
			// some tokens rewritten.
			System.out.println(e.toString());
			e.printStackTrace();
		}
		return vtempTokens;
	}
	
	/*
	 * check whether the next verb is matching or not
	 */
	private boolean isNextVerbMatching(Vector<String> vectNextAuxVerbs, String nextVerb, int vFlagIndexValue) {
		// Any next verb is accepted when token i is not yet in a group, or when its root has no
		// auxiliary list. Otherwise the next root must be in the list: with flag 1 and list [x],
		// only x matches.
		if (vFlagIndexValue == 0) {
			return true;
		}
		else if (vectNextAuxVerbs.size() == 0){
			return true;
		}
		else {
			if (vectNextAuxVerbs.indexOf(nextVerb) >= 0) {
				return true;
			}
			else {
				return false;
			}
		}
	}
	
	/**
	 * Called once at the end of main, after every sentence has been logged.
	 */
	public static void closeVGFile()
	{
		try
		{
			ob.close();
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns one flag per token, with the same meaning as in identifyVGs. With
	 * bRegexVgClassification true, verbs are found from analysis categories and vTaggedTokens may
	 * be null. With false, VM/VAUX tags in vTaggedTokens, index-aligned with the tokens, decide
	 * instead. On an exception, the flags built so far are returned after printing.
	 */
	public Vector<Integer> commonVG(Vector<MorphologicallyAnalyzedToken> vtempTokens, Vector<TaggedToken> vTaggedTokens, boolean bRegexVgClassification)
	{
		Vector<Integer> vFlags = new Vector<Integer>();
		try
		{
			boolean isverb = false;
			
			int anchor = 0;
			
			Vector<HashSet<String>> vhsetAllParadigms = new Vector<HashSet<String>>();
			Vector<HashSet<String>> vhsetAllRoots = new Vector<HashSet<String>>();
			Vector<HashSet<String>> vhsetAllCategory = new Vector<HashSet<String>>();
			Vector<HashSet<String>> vhsetAllSuffixes = new Vector<HashSet<String>>();
		
		
			for(int i=0;i<vtempTokens.size();i++)
			{
				vFlags.add(0);
				Vector<MorphologicalAnalyzerRuleResult> vmaro = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
			
				HashSet<String> hParadigms = new HashSet<String>();
				HashSet<String> hRoots = new HashSet<String>();
				HashSet<String> hCategory = new HashSet<String>();
				HashSet<String> hSuffixes = new HashSet<String>();
			
				for(int j=0;j<vmaro.size();j++)
				{
					hParadigms.add(vmaro.get(j).getParadigm().trim());
					hRoots.add(vmaro.get(j).getRoot().trim());
					hCategory.add(vmaro.get(j).getCategory().trim());
				
					// Only the first suffix of each verb or verb_aux analysis is collected, not
					// every suffix as identifyVGs does.
					if(vmaro.get(j).getCategory().trim().equals("verb") || vmaro.get(j).getCategory().trim().equals("verb_aux"))
					{
						if(vmaro.get(j).getSuffixList().size() > 0)
						{
							hSuffixes.add(vmaro.get(j).getSuffixList().getFirst().trim());
						}
					}
				}
				vhsetAllParadigms.add(hParadigms);
				vhsetAllRoots.add(hRoots);
				vhsetAllCategory.add(hCategory);
				vhsetAllSuffixes.add(hSuffixes);
			}
		
			// Carries over between tokens: once cleared by an ambiguous verb, it stays false until
			// a token with neither verb nor verb_aux category sets it back to true.
			boolean allowed = true;
			for(int i=0;i<vtempTokens.size();i++)
			{			
				String temp;
				temp = vtempTokens.get(i).getToken();
				isverb = false;
				
				if(vtempTokens.get(i).getStemmedOutputs() != null && 
						vtempTokens.get(i).getStemmedOutputs().size() > 0 &&
						vtempTokens.get(i).getStemmedOutputs().get(0).getCategory().trim().equals("SYM")) {
					vFlags.set(i, 0);
				}
				else {
					if( !vhsetAllCategory.get(i).contains("verb") && !vhsetAllCategory.get(i).contains("verb_aux") ) {
						allowed = true;
					}
					
					if(bRegexVgClassification) {
						// A token is ambiguous when it mixes a verb category with a non-verb one;
						// it blocks linking if the next token has a verb category.
						boolean singleVerbMain = vhsetAllCategory.get(i).contains("verb") && vhsetAllCategory.get(i).size() > 1 && !vhsetAllCategory.get(i).contains("verb_aux");
						boolean singleVerbAux = vhsetAllCategory.get(i).contains("verb_aux") && vhsetAllCategory.get(i).size() > 1 && !vhsetAllCategory.get(i).contains("verb");
						boolean singleVerbBoth = vhsetAllCategory.get(i).contains("verb") && vhsetAllCategory.get(i).contains("verb_aux") && vhsetAllCategory.get(i).size() > 2;
						boolean isNextVerb = (((i+1)<vtempTokens.size()) && (vhsetAllCategory.get(i+1).contains("verb") || (vhsetAllCategory.get(i+1).contains("verb_aux")) ));
					
						if((singleVerbMain || singleVerbAux || singleVerbBoth) && isNextVerb) allowed = false;
						
						if(!allowed)
						{
							// Every flag in the sentence is zeroed, including links made by
							// earlier tokens. The token is logged with flag 0 and skipped, so a
							// noun/verb token followed by a verb cancels all groups found so far.
							for(int m = 0;m<vtempTokens.size();m++)
							{
								vFlags.set(m, 0);
							}
							ob.writeUTF(Integer.toString(vFlags.get(i))+" "+temp+Integer.toString(vhsetAllCategory.get(i).size())+"\tbefore"+"\n");
							continue;
						}
					
						if(vhsetAllCategory.get(i).contains("verb") && vhsetAllCategory.get(i).contains("verb_aux")
								&& vhsetAllCategory.get(i).size() == 2)
						{
							isverb = true;
						}
						if(vhsetAllCategory.get(i).contains("verb") && vhsetAllCategory.get(i).size() == 1)
						{
							isverb = true;
						}
						if(vhsetAllCategory.get(i).contains("verb_aux") && vhsetAllCategory.get(i).size() == 1)
						{
							isverb = true;
						}
						// A token already flagged by the previous token's link is treated as a
						// verb even with mixed categories, so the chain can continue, but never
						// when it is the last token.
						if (
								(
									(i+1) <= (vtempTokens.size() - 1)
								) && 
								(
									vhsetAllCategory.get(i).contains("verb") 
									|| vhsetAllCategory.get(i).contains("verb_aux")
								) &&
								(vFlags.get(i) >= 1)
							) {
							isverb = true;
						}
					}
					else {
						// Disambiguated mode: the tag alone decides, and only VM or VAUX counts.
						if(vTaggedTokens.get(i).getTag().trim().equals("VM") || vTaggedTokens.get(i).getTag().trim().equals("VAUX"))
						{
							isverb = true;
						}
					}
				
					String pr = "";
					if(isverb)
					{
						// pr becomes the root of the first stemmer output whose category is verb
						// or verb_aux. nullCount becomes 1 when that output has no suffix, or an
						// empty one, which later enables the "null" rule.
						int nullCount = 0;
						// Only the first verb or verb_aux stemmer output is examined, because of
						// the break at the end of its block.
						for(int j=0;j<vtempTokens.get(i).getStemmedOutputs().size();j++)
						{
							final StemmerRuleResult temporary = vtempTokens.get(i).getStemmedOutputs().get(j);
							if(temporary.getCategory().equals("verb") || temporary.getCategory().equals("verb_aux"))
							{
								pr = temporary.getRoot().trim();
								LinkedList<String> hSuffixes = temporary.getSuffixList();
								if(hSuffixes.size()==0)
									nullCount = 1;
								else if(hSuffixes.size()==1 && hSuffixes.getFirst().length()==0)
									nullCount = 1;
							
								if(nullCount==1)
									UTFConsole.out.println(vtempTokens.get(i).getToken()+":Null:"+hSuffixes);
								else
									UTFConsole.out.println(vtempTokens.get(i).getToken()+":"+hSuffixes);
								Iterator<String> it = hSuffixes.iterator();
							
								while(it.hasNext())
								{
									String str = it.next();
									if(str.trim().length() == 0)
									{
										nullCount = 1;
										UTFConsole.out.println(vtempTokens.get(i).getToken()+":"+hSuffixes);
										break;
									}
								}
								break;
							}
						}
					
						// When the next token is solely a particle or solely neg, and the token
						// after it has a verb category, linking skips the particle and targets
						// i+2; this needs i+2 to be in range.
						boolean next1flag = false;
						if(i+2 < vtempTokens.size())
						{						
							if( (vhsetAllCategory.get(i+1).contains("particle") && vhsetAllCategory.get(i+1).size() == 1) ||
									(vhsetAllCategory.get(i+1).contains("neg") && vhsetAllCategory.get(i+1).size() == 1) )
							{
								boolean next2flag = false;
							
								if(vhsetAllCategory.get(i+2).contains("verb") || vhsetAllCategory.get(i+2).contains("verb_aux"))
								{
									next2flag = true;
								}
								if(next2flag)
								{
									next1flag = true;
								}
							}
						}
					
						// Stays empty when pr has no root-verb rule, which makes
						// isNextVerbMatching accept any next verb.
						Vector<String> vectNextAuxVerbs = new Vector<String>();
						if (vgr.hasRootVerb(pr)) {
							vectNextAuxVerbs = vgr.getNextAuxVerbs(pr);
						}
					
						// Cleared only by a root match that also passes isNextVerbMatching;
						// paradigm matches link tokens but leave it true, so the "null" fallback
						// can still run.
						boolean noMatch = true;
						Iterator<String> it = vhsetAllSuffixes.get(i).iterator();
						while(it.hasNext())
						{
							String str = it.next();
							if(vgr.hasSuffix(str) && i+1 < vtempTokens.size())
							{						
								Vector<String> v = vgr.getNextVerbs(str);
								Iterator<String> it2 = null;
							
								if(!next1flag)
								{
									it2 = vhsetAllRoots.get(i+1).iterator();
									while(it2.hasNext())
									{
										String str2 = it2.next();
										if(v.contains(str2) && isNextVerbMatching(vectNextAuxVerbs, str2, vFlags.get(i))) 
										{
											noMatch = false;
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+1, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+1, anchor+1);
											}
											break;
										}
									}
							
									// Running the paradigm match after the root match does not
									// change an existing link: a head at 0 first becomes (1, 2),
									// and the rerun reads anchor 1 and sets (1, 2) again.
									it2 = vhsetAllParadigms.get(i+1).iterator();
							
									while(it2.hasNext())
									{
										String str2 = it2.next();
								
										if(v.contains(str2))
										{
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+1, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+1, anchor+1);
											}
											break;
										}
									}
								}
								else
								{
									it2 = vhsetAllRoots.get(i+2).iterator();
							
									while(it2.hasNext())
									{
										String str2 = it2.next();
										if(v.contains(str2) && isNextVerbMatching(vectNextAuxVerbs, str2, vFlags.get(i)))
										{
											noMatch = false;
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+2, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+2, anchor+1);
											}
											break;
										}
									}
							
									it2 = vhsetAllParadigms.get(i+2).iterator();
							
									while(it2.hasNext())
									{
										String str2 = it2.next();
								
										if(v.contains(str2))
										{
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+2, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+2, anchor+1);
											}
											break;
										}
									}
								}
								// As in identifyVGs, only the first suffix that has a rule is
								// tried.
								break;
							}
						}
					
						// Fallback for a verb with no real suffix and no root match: the rule
						// stored under key "null" links to the next token, or past a particle, in
						// the same way.
						if(nullCount == 1 && noMatch == true)
						{
							if(vgr.hasSuffix("null") && i+1 < vtempTokens.size())
							{				
								Vector<String> v = vgr.getNextVerbs("null");
								Iterator<String> it2 = null;
							
								if(!next1flag)
								{
									it2 = vhsetAllRoots.get(i+1).iterator();
									while(it2.hasNext())
									{
										String str2 = it2.next();
										if(v.contains(str2) && isNextVerbMatching(vectNextAuxVerbs, str2, vFlags.get(i)))
										{
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+1, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+1, anchor+1);
											}
											break;
										}
									}
								
									it2 = vhsetAllParadigms.get(i+1).iterator();
								
									while(it2.hasNext())
									{
										String str2 = it2.next();
								
										if(v.contains(str2))
										{
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+1, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+1, anchor+1);
											}
											break;
										}
									}
							
								}
								else
								{
									it2 = vhsetAllRoots.get(i+2).iterator();
									while(it2.hasNext())
									{
										String str2 = it2.next();
								
										if(v.contains(str2) && isNextVerbMatching(vectNextAuxVerbs, str2, vFlags.get(i)))
										{
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+2, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+2, anchor+1);
											}
											break;
										}	
									}
								
									it2 = vhsetAllParadigms.get(i+2).iterator();
								
									while(it2.hasNext())
									{
										String str2 = it2.next();
								
										if(v.contains(str2))
										{
											anchor = vFlags.get(i);
											if(anchor == 0)
											{
												vFlags.set(i, anchor +1);
												vFlags.set(i+2, anchor+2);
											}
											else
											{
												vFlags.set(i, anchor);
												vFlags.set(i+2, anchor+1);
											}
											break;
										}
									}
								}
							
							
							}
						}
					
					
					
						// A verb that linked to nothing still becomes a head of 1, so it forms a
						// one-token group.
						if(vFlags.get(i) == 0)
						{
							vFlags.set(i, 1);
						}
					
						if(!bRegexVgClassification)
						{
							// If not regex classification, then its CRF classification
							// As we do not want to make vaux stand alone as vm, so its 
							// set as 0.
							if(vFlags.get(i) == 1 && vTaggedTokens.get(i).getTag().trim().equals("VAUX")) vFlags.set(i,0);
						}
					}
					// Each log line holds the flag, the token text directly followed by its
					// category count, and then "\tbefore" in regex mode or the token's tag and
					// "\tafter"; SYM tokens are not logged.
					String vgstring = "";
					if(bRegexVgClassification) vgstring = "\tbefore";
					else vgstring = vTaggedTokens.get(i).getTag()+"\tafter";
					ob.writeUTF(Integer.toString(vFlags.get(i))+" "+temp+Integer.toString(vhsetAllCategory.get(i).size())+vgstring+"\n");
				}
			}
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
		return vFlags;
	}

	/**
	 * Flags from commonVG in tag mode decide the new tags: 1 becomes " VM " and above 1 becomes "
	 * VAUX ", spaces included, while tokens flagged 0 keep their tag. vTaggedToken must be
	 * index-aligned with vtempTokens.
	 */
	public Vector<TaggedToken> identifyRegexVGsAfterDisam(Vector<TaggedToken> vTaggedToken, Vector<MorphologicallyAnalyzedToken> vtempTokens)//more than 1 words put in vgword which may not be all correct vgs
	{
		try
		{
			Vector<Integer> vFlags = commonVG(vtempTokens, vTaggedToken, false);
		
			for(int i = 0;i<vtempTokens.size();i++)
			{
				if(vFlags.get(i) == 1)
				{
					vTaggedToken.get(i).setTag(" VM ");
				}
				else if(vFlags.get(i) > 1)
				{
					vTaggedToken.get(i).setTag(" VAUX ");
				}
			}
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
		return vTaggedToken;
	}
	
	/**
	 * @param vtempTokens Token vector
	 * Checks for verb groups. If a verb group is recognized, all its member 
	 * tokens are resolved to have same category.  
	 * @return Updated token vector
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroupsNew(Vector<MorphologicallyAnalyzedToken> vtempTokens)//more than 1 words put in vgword which may not be all correct vgs
	{
		System.out.println("In for 1");
		// Holds "1" for a token with any verb or verb_aux analysis and "0" otherwise; it is
		// computed before any rewrite, so rewriting one token never changes how its neighbour is
		// judged.
		Vector<String> verbFlag = new Vector<String>();
		for(int i=0;i<vtempTokens.size();i++)
		{
			Vector<String> vCategory = new Vector<String>();
			Vector<MorphologicalAnalyzerRuleResult> vmaro = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
			for(int j=0;j<vmaro.size();j++)
			{
				MorphologicalAnalyzerRuleResult mar = vmaro.get(j);
				vCategory.add(mar.getCategory());
			}
			if(vCategory.indexOf("verb") == -1 && vCategory.indexOf("verb_aux") == -1)
			{
				verbFlag.add("0");
			}
			else 
				verbFlag.add("1");
			}
		// Starts at 1 because each decision depends on the previous token, so token 0 is never
		// rewritten.
		for (int i = 1; i < vtempTokens.size(); i++)
		{
			String str = "";
			String root = "";
			LinkedList<String> suff = null;
			// A verb-like token after a non-verb is replaced by one verb analysis built from the
			// token text, an empty string and a null suffix list.
			if (verbFlag.get(i-1).equals("0") && verbFlag.get(i).equals("1"))
			{	
				
				vtempTokens.get(i).resetMorphologicalAnalyzerOutputs();
				str = "verb";
				System.out.println("verb");
				MorphologicalAnalyzerRuleResult mar = new MorphologicalAnalyzerRuleResult(vtempTokens.get(i).getToken(),root,str,"",suff);
				vtempTokens.get(i).addMorphologicalAnalyzerOutput(mar);
			}
			// In a run of verb-like tokens, a later one becomes verb_aux only when some stemmer
			// root has a wordlist entry in category verb_aux; otherwise its analyses stay as they
			// are.
			if (verbFlag.get(i-1).equals("1") && verbFlag.get(i).equals("1"))
			{
				Vector<StemmerRuleResult> vectStemmedOutputs = vtempTokens.get(i).getStemmedOutputs();
				int flag1 = 0;
				for(int j = 0; j < vectStemmedOutputs.size(); j++)
				{
					Vector<WordProperties> v = Wordlist.searchWordlistFor(vectStemmedOutputs.get(j).getRoot().trim());
					for(int k = 0; k < v.size(); k++)
					{
						WordProperties wp = v.get(k);
						if(wp.getCategory().trim().equals("verb_aux"))
							flag1 = 1;
					}
				}
				if (flag1 == 1)
				{
					vtempTokens.get(i).resetMorphologicalAnalyzerOutputs();
					str = "verb_aux";
					System.out.println("verb_aux");
					MorphologicalAnalyzerRuleResult mar = new MorphologicalAnalyzerRuleResult(vtempTokens.get(i).getToken(),root,str,"",suff);
					vtempTokens.get(i).addMorphologicalAnalyzerOutput(mar);
				}
			}
	
		}
		return vtempTokens;
	}

		
	/**
	 * @param vtempTokens Token vector
	 * Tokens analyzed as both pn and demonstrative are reduced to a single pn
	 * analysis when the stemmer found a pn reading with suffixes.
	 * @return Updated token vector
	 */
	public Vector<MorphologicallyAnalyzedToken> identifyVerbGroupsBefore(Vector<MorphologicallyAnalyzedToken> vtempTokens)//more than 1 words put in vgword which may not be all correct vgs
	{
		System.out.println("In for 1");
		Vector<String> vgword = new Vector<String>();
		// The flags are reset for each token so a decision never carries over to the next one.
		boolean pnflag = false;
		String str = "";
		LinkedList<String> suff = null;
		for(int i=0;i<vtempTokens.size();i++)
		{
			pnflag = false;
			str = "";
			suff = null;
			Vector<String> vCategory = new Vector<String>();
			Vector<MorphologicalAnalyzerRuleResult> vmaro = vtempTokens.get(i).getMorphologicalAnalyzerOutputs();
			for (int j = 0; j < vmaro.size(); j++) 
			{
				vCategory.add(vmaro.get(j).getCategory());
			}
			if (vCategory.indexOf("pn") != -1 && vCategory.indexOf("demonstrative") != -1)
			{
				Vector<StemmerRuleResult> vectStemmedOutputs = vtempTokens.get(i).getStemmedOutputs();
				for(int k = 0; k < vectStemmedOutputs.size(); k++)
				{
					// If several pn stemmer outputs have suffixes, the paradigm of the last one is
					// used.
					if (vectStemmedOutputs.get(k).getCategory().equals("pn") && vectStemmedOutputs.get(k).getSuffixList().size() >= 1)
					{
						pnflag = true;
						str = vectStemmedOutputs.get(k).getParadigm();
					}
				}
			}
		if (pnflag == true)
		{
		vtempTokens.get(i).resetMorphologicalAnalyzerOutputs();
		// The new analysis is built with a null suffix list.
		MorphologicalAnalyzerRuleResult mar = new MorphologicalAnalyzerRuleResult(vtempTokens.get(i).getToken(),str,"pn","",suff);
		vtempTokens.get(i).addMorphologicalAnalyzerOutput(mar);
		}
		}
		return vtempTokens;
	}
	
	//Main Function
	public static void main(String[] args) 
	{
		// args[0] is the config file, args[1] the input, and args[2] the output path.
		ConfigReader.read(args[0]);
		Vector<TaggedToken> vTaggedToken = new Vector<TaggedToken>();
		Vector<TaggedToken> vTaggedTokentemp = new Vector<TaggedToken>();
		Vector<String> vTemplatetemp = new Vector<String>();
		Vector<String> vTemplatetamp = new Vector<String>();
		Vector<String> vWord = new Vector<String>();
		Vector<MorphologicallyAnalyzedToken> vtempTokens = new Vector<MorphologicallyAnalyzedToken>();	
		Stemmer stemmer = new Stemmer();
		MorphologicalAnalyzer morphologicalAnalyzer = new MorphologicalAnalyzer();
		VerbGroupIdentifier vgi = new VerbGroupIdentifier();
		// This reader named ob is local and separate from the static log writer, which closeVGFile
		// closes at the end.
		try (BufferedReader ob = new BufferedReader(new InputStreamReader(new FileInputStream(args[1]), "UTF8"));
			UTFWriter ov = new UTFWriter(new File(args[2])))
		{
			String line = "";
			int j = 0;
			int c = 0;

			// Input is tab-separated: the next-to-last column is the reference tag and the last is
			// the tag to confirm. An empty line, or the end of the file, ends the sentence and starts
			// processing.
			while(line != null)
			{
				System.out.println("line no "+j++);
				line = ob.readLine();
				// At end of file with words still pending, line becomes empty, so the last
				// sentence is processed; the next read then returns null with no words, which
				// breaks the loop.
				if(line == null && vWord.isEmpty())	break;
				line = line == null ? "" : line.trim();
				if(line.length() != 0)
				{
					// The first field is the word, so a non-empty line needs at least two
					// tab-separated fields.
					String arr[] = line.split("\\t");
					int length = arr.length;
					vWord.add(arr[0].trim());
					
					TaggedToken t = new TaggedToken();
					TaggedToken t1 = new TaggedToken();
					t.tag = arr[length-2].trim();
					vTaggedToken.add(t);
					vTemplatetemp.add(arr[length-2].trim());

					t1.tag = arr[length-1].trim();
					vTaggedTokentemp.add(t1); //used as input to confirm vgs
					vTemplatetamp.add(arr[length-1].trim());

					continue;

				}
				
				//An empty line ends a sentence
				
				Vector<StemmedToken> vtempStemmed = stemmer.stem(vWord);
				Vector<MorphologicallyAnalyzedToken> vtokensAnalyzed = morphologicalAnalyzer.analyze(vtempStemmed);
				// identifyVerbGroups first rewrites the analyses; the tag pass then confirms verb
				// groups against the last-column tags.
				Vector<TaggedToken> vTaggedTokenOut = vgi.identifyRegexVGsAfterDisam(vTaggedTokentemp, vgi.identifyVerbGroups(vtokensAnalyzed));
				// Each line written holds the word, the reference tag and the tag after verb-group
				// marking, tab-separated, with a blank line after each sentence.
				for(int i =0;i<vTemplatetemp.size();i++)  
				{
					c++;
					ov.writeUTF(vWord.get(i)+"\t"); 
					ov.writeUTF(vTemplatetemp.get(i)+"\t"); 
					ov.writeUTF(vTaggedTokenOut.get(i).tag+"\n");
				}
				ov.writeUTF("\n");	
				
				vTaggedToken.clear();
				vTemplatetemp.clear();
				vTaggedToken.clear();
				vTemplatetamp.clear();
				vWord.clear();
				vTaggedTokenOut.clear();
				vtokensAnalyzed.clear();
				vtempStemmed.clear();

			}
			// c is the total number of tokens written across all sentences.
			System.out.println("count = "+c);
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
		closeVGFile();
	}
}
