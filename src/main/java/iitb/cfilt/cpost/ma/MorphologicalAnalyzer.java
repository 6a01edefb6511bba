package iitb.cfilt.cpost.ma;

import iitb.cfilt.cpost.newstemmer.StemmedToken;

import java.util.Vector;

/**
 * Analyses stemmed tokens with the rules of one MorphologicalAnalyzerRuleReader.
 */
public class MorphologicalAnalyzer {

	private MorphologicalAnalyzerRuleReader ruleReader;

	public MorphologicalAnalyzer() {
		ruleReader = new MorphologicalAnalyzerRuleReader();
	}

	/**
	 * Returns the analysis of each token, in order.
	 */
	public Vector<MorphologicallyAnalyzedToken> analyze(Vector<StemmedToken> stemmedTokens) {
		// One result per token, in input order; an empty input gives an empty Vector.
		Vector<MorphologicallyAnalyzedToken> analyzedTokens = new Vector<MorphologicallyAnalyzedToken>();
		for (int i = 0; i < stemmedTokens.size(); i++) {
			analyzedTokens.add(ruleReader.analyse(stemmedTokens.get(i)));
		}
		return analyzedTokens;
	}
}
