/*
 * Bundles a stemmed token with its morphological analysis results, plus per-token state: a set of
 * flags, a tag-fixed marker, and the values held by AS and lwflag. Adding one result also adds a
 * matching stemmer output to the token, and resetting clears both lists.
 */
package iitb.cfilt.cpost.ma;

import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class contains a token and MorphologicalAnalyzerRuleResults corresponding to the given token
 * 
 */
public class MorphologicallyAnalyzedToken {
	
	private StemmedToken stemmedToken;
	private Vector<MorphologicalAnalyzerRuleResult> morphologicalAnalyzerOutputs;
	
	/**
	 * Constructors set it false and fixTag sets it true; no method here clears it.
	 */
	boolean isTagFixed;
	/**
	 * Holds the caller's set itself; null until setFlags is called.
	 */
	private HashSet<String> Flags;
	private Integer AS;
	private int lwflag=0;
	/**
	 * Constructor for the MorphologicallyAnalyzedToken
	 */
	public MorphologicallyAnalyzedToken(StemmedToken stemmedToken,Vector<MorphologicalAnalyzerRuleResult> morphologicalAnalyzerOutputs){
		this.stemmedToken=stemmedToken;
		this.morphologicalAnalyzerOutputs=morphologicalAnalyzerOutputs;
		isTagFixed=false;
	}
	
	public MorphologicallyAnalyzedToken(StemmedToken stemmedToken){
		this.stemmedToken=stemmedToken;
		isTagFixed=false;
		morphologicalAnalyzerOutputs=new Vector<MorphologicalAnalyzerRuleResult>();
	}
	
	public void setLWFlag(int lwflag) {
		this.lwflag=lwflag;
	}
	
	public int getLWFlag() {
		return this.lwflag;
	}
	
	public void setAS(Integer AS) {
		// Stores a new Integer of the same value; a null argument throws NullPointerException.
		this.AS = new Integer(AS.intValue());
	}
	
	public Integer getAS() {
		return this.AS;
	}
	
	public void setFlags(HashSet Flags) {
		this.Flags=Flags;
	}
	
	public HashSet getFlags() {
		return this.Flags;
	}
	
	public boolean isTagFixed(){
		return isTagFixed;
	}
	
	public String getToken(){
		return stemmedToken.getToken();
	}
	
	public Vector<StemmerRuleResult> getStemmedOutputs() {
		return stemmedToken.getStemmedOutputs();
	}



	/**
	 * Returns the <code>morphologicalAnalyzerOutputs</code>
	 * @return Returns the morphologicalAnalyzerOutputs.
	 */
	public Vector<MorphologicalAnalyzerRuleResult> getMorphologicalAnalyzerOutputs() {
		return morphologicalAnalyzerOutputs;
	}

	/**
	 * Adds the the <code>morphologicalAnalyzerOutput</code> to the <code>morphologicalAnalyzerOutputs</code>.
	 * @param morphologicalAnalyzerOutput The morphologicalAnalyzerOutput to set.
	 */
	public boolean addMorphologicalAnalyzerOutput(
			MorphologicalAnalyzerRuleResult morphologicalAnalyzerOutput) {
		// The mirrored stemmer output takes the token's text as its root, not the result's root,
		// together with the result's paradigm, category, deletion and suffixes.
		StemmerRuleResult sRes=new StemmerRuleResult(stemmedToken.getToken(),morphologicalAnalyzerOutput.getParadigm(), morphologicalAnalyzerOutput.getCategory(),
				morphologicalAnalyzerOutput.getUltimateDeletion(),morphologicalAnalyzerOutput.getSuffixList());
		stemmedToken.addStemmerOutput(sRes);
		return morphologicalAnalyzerOutputs.add(morphologicalAnalyzerOutput);
	}
	
	public boolean addAllMorphologicalAnalyzerOutputs(
			Vector<MorphologicalAnalyzerRuleResult> morphologicalAnalyzerOutputs) {
		// Unlike the single add, this adds no stemmer outputs to the token.
		return this.morphologicalAnalyzerOutputs.addAll(morphologicalAnalyzerOutputs);
	}
	
	/**
	 * Each distinct category is followed by '*', in HashSet order: categories noun, noun, verb
	 * give "noun*verb*" or "verb*noun*", and no results give "".
	 */
	public String getCategoryString(){
		String str="";
		HashSet<String> temp=new HashSet<String>();
		for(int i=0;i<morphologicalAnalyzerOutputs.size();i++){
			temp.add(morphologicalAnalyzerOutputs.get(i).getCategory());
		}
		Iterator<String> it=temp.iterator();
		while(it.hasNext()){
			str=str+it.next()+"*";
		}
		return str;
	}
	
	public void resetMorphologicalAnalyzerOutputs(){
		stemmedToken.resetStemmedOutputs();
		// A new Vector is created, so a Vector previously returned by
		// getMorphologicalAnalyzerOutputs keeps its old contents.
		morphologicalAnalyzerOutputs=new Vector<MorphologicalAnalyzerRuleResult>();
	}


	public void fixTag() {
		isTagFixed=true;
	}
	
	public String getAmbiguityScheme() {
		return stemmedToken.getAmbiguityScheme();
	}
}
