package iitb.cfilt.cpost.ma;

import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Holds the result of one Morphological Analyzer rule: the stemmer result
 * together with the values of the features for the word.
 * 
 */

public class MorphologicalAnalyzerRuleResult extends StemmerRuleResult {
	

	/** String representation of entire Feature structure */
	private String analysis;
	/** Holds Feature Name and Value */
	private HashMap<String, String> features = new HashMap<String,String>();
	
	/**
	 * Constructor using all the fields for the Stemmer in the MorphologicalAnalyzerRuleResult.
	 * @param root
	 * @param paradigm
	 * @param category
	 * @param suffixList
	 */

    public MorphologicalAnalyzerRuleResult(String root, String paradigm, String category,LinkedList<String> suffixList){
		super(root, paradigm, category, suffixList);
		this.features=new HashMap<String,String>();
	}
    
    /**
     * Constructor using root, paradigm, category and ultimate deletion
     * @param root
     * @param paradigm
     * @param category
     * @param ultimateDeletion
     * @param suffixList
     */
    public MorphologicalAnalyzerRuleResult(String root, String paradigm, String category,String ultimateDeletion,LinkedList<String> suffixList){
		super(root, paradigm, category,ultimateDeletion, suffixList);
		this.features=new HashMap<String,String>();
	}
    
    /**
     * Constructor with StemerRuleResult
     * @param sResult
     */
	public MorphologicalAnalyzerRuleResult(StemmerRuleResult sResult) {
		// Leaves analysis null and features empty, since only the field initializer sets them.
		super(sResult.getRoot(),sResult.getParadigm(),sResult.getCategory(),sResult.getUltimateDeletion(),
				sResult.getSuffixList());
	
    }
	/**
	 * @param sResult
	 * @param analysis
	 */
	public MorphologicalAnalyzerRuleResult(StemmerRuleResult sResult,String analysis) {
		super(sResult.getRoot(),sResult.getParadigm(),sResult.getCategory(),sResult.getUltimateDeletion(),
				sResult.getSuffixList());
		setAnalysis(analysis);
	}

	/**
	 * Constructor using all the fields for the MorphologicalAnalyzerRuleResult.
	 * @param root
	 * @param paradigm
	 * @param category
	 * @param suffixList
	 * @param analysis
	 */
	public MorphologicalAnalyzerRuleResult(String root, String paradigm, String category,
			String ultimateDeletion,LinkedList<String> suffixList,String analysis) {
		super(root, paradigm, category,ultimateDeletion,
				suffixList);
		this.analysis=analysis;
	    	
		this.features=new HashMap<String,String>();
		// Analysis must be "name:value" pairs joined by commas. "gend:m,num:sg" gives {gend=m,
		// num=sg}. A pair without ':' throws ArrayIndexOutOfBoundsException, and text after a
		// second ':' is ignored.
		String[] pairs = analysis.split(",");
		for(int i=0;i<pairs.length;i++)
		{
			String[] keyValue=pairs[i].split(":");
			features.put(keyValue[0],keyValue[1]);
		}
				
	}
	
	/**
	 * @param root
	 * @param paradigm
	 * @param category
	 * @param ultimateDeletion
	 * @param suffixList
	 * @param analysis
	 */
	public void setProperties(String root, String paradigm, String category,
			String ultimateDeletion,LinkedList<String> suffixList,String analysis) {
		
		// The ultimate deletion is not changed here.
		super.setRoot(root);
		super.setCategory(category);
		super.setParadigm(paradigm);
		super.setSuffixList(suffixList);
	    	
		this.analysis=analysis;
		// Pairs are merged into the existing features, which are never cleared. A repeated name
		// takes the newer value.
		if(!"".equals(analysis)){
			String[] pairs = analysis.split(",");
			for(int i=0;i<pairs.length;i++)
			{
				String[] keyValue=pairs[i].split(":");
				features.put(keyValue[0],keyValue[1]);
			}
		}
				
	}
	
	public void setAnalysis(String analysis) {
		// An empty string leaves both the analysis string and the features as they were. A null
		// analysis fails on split.
		if(!"".equals(analysis))
		{
			
			this.analysis=analysis;
			
			String[] pairs = analysis.split(",");
			for(int i=0;i<pairs.length;i++)
			{
				String[] keyValue=pairs[i].split(":");
				features.put(keyValue[0],keyValue[1]);
			}
		}
	}
	public void setFeature(String element,String value){
		features.put(element,value);
	}
	
	public String getAnalysisString(){
		return analysis;
	}
	
	/**
	 * Returns the live map, so changes by callers alter this result.
	 */
	public HashMap getAnalysis() {
		return features;
	}
	
	public String getFeature(String element){
		
		String feature=null;
		if(features.containsKey(element)) {
			
			feature=features.get(element);
		
		}
		return feature;
		
	}
	
	@Override
	public String toString() {

		String str = "Root : "+this.getRoot()+
	                 " Paradigm : "+this.getParadigm()+
	                 " Category : "+this.getCategory()+ 
	                 " Analysis : "+this.getAnalysis()+" }";      
	      // Drops the closing brace added above, leaving the trailing space.
	      return str.substring(0,str.length() -1);
	}
	
	public String getSuffixType(){
		
		String st="";
		String ana="";
		// Only categories starting with "verb" report a suffix type. All others return "".
		if (this.getCategory().trim().startsWith("verb")) {
			
			if(this.getAnalysisString() !=null)
				ana=this.getAnalysisString().trim();
			else
				ana="";
			
			
			if (ana !=null && ana.contains("Type:")) {
				// Takes everything after the last "Type:". "num:sg,Type:x" gives "x", while
				// "Type:x,num:sg" gives "x,num:sg".
				st=ana.substring(ana.lastIndexOf("Type:")).substring(5);
			}
		}
			
		return st;
		
	}

}
