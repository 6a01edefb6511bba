/*
 * Checks the verb group identifier over analysed sentences: its main program on a tagged sample
 * file, its several grouping passes, and its rule reader's line parsing. Words go through the
 * stemmer and morphological analyzer first, so every test depends on the configuration read before
 * it. Two tests also check through /proc/self/fd that main leaves no file open, and are skipped
 * where that directory is missing.
 */
package iitb.cfilt.cpost.vgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleResult;
import iitb.cfilt.cpost.ma.MorphologicallyAnalyzedToken;
import iitb.cfilt.cpost.newstemmer.Stemmer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

public class VerbGroupIdentifierTest {

	private static final String CONFIG = "Resources/hindiConfig";

	@Before
	public void readConfig() {
		// Read before each test, because ruleLinesWithoutTwoFieldsAreSkipped loads a configuration
		// with only two settings.
		ConfigReader.read(CONFIG);
	}

	/**
	 * Runs the words through a new Stemmer and MorphologicalAnalyzer, both built after the
	 * configuration is read.
	 */
	private Vector<MorphologicallyAnalyzedToken> analysed(String... words) {
		return new MorphologicalAnalyzer().analyze(new Stemmer().stem(new Vector<String>(Arrays.asList(words))));
	}

	private MorphologicalAnalyzerRuleResult onlyAnalysis(MorphologicallyAnalyzedToken token) {
		// Fails, with the token's text as message, unless it has exactly one analysis, then
		// returns that analysis.
		assertEquals(token.getToken(), 1, token.getMorphologicalAnalyzerOutputs().size());
		return token.getMorphologicalAnalyzerOutputs().get(0);
	}

	@Test
	public void mainMarksMainVerbsAndAuxiliariesOfTheSample() throws Exception {
		File out = tempFile("vgi");
		// main takes the configuration, the tagged input and the output path; each output line is
		// word, tag and a third column in which verb tags have a space on each side, and a blank
		// line closes each sentence.
		VerbGroupIdentifier.main(new String[] {CONFIG, "Resources/sample.tagged", out.getPath()});
		List<String> expected = Arrays.asList(
				"राम\tNNP\tNNP", "खाना\tNN\tNN", "खा\tVM\t VM ", "रहा\tVAUX\t VAUX ", "है\tVAUX\t VAUX ", "।\tSYM\tSYM", "",
				"सीता\tNNP\tNNP", "किताब\tNN\tNN", "पढ़ती\tVM\t VM ", "थी\tVAUX\t VAUX ", "।\tSYM\tSYM", "");
		assertEquals(expected, Files.readAllLines(out.toPath(), StandardCharsets.UTF_8));
		// The output is expected to be closed once main returns; the canonical path makes it
		// comparable with the resolved fd entries.
		assertFalse(openFiles().contains(out.getCanonicalPath()));
	}

	@Test
	public void mainClosesTheInputWhenALineLacksATag() throws Exception {
		// The single line has a word but no tag column.
		File in = tempFile("tagged", "खा");
		VerbGroupIdentifier.main(new String[] {CONFIG, in.getPath(), tempFile("vgi").getPath()});
		assertFalse(openFiles().contains(in.getCanonicalPath()));
	}

	/** A temporary file, deleted on exit, that holds the given lines. */
	private static File tempFile(String prefix, String... lines) throws IOException {
		File file = File.createTempFile(prefix, ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file;
	}

	/** The files this process holds open, read from /proc/self/fd. */
	private static List<String> openFiles() throws IOException {
		File fds = new File("/proc/self/fd");
		// Skips rather than fails where the process has no /proc file table.
		Assume.assumeTrue(fds.isDirectory());
		List<String> open = new ArrayList<String>();
		// Each fd entry is a link, so its canonical path names the file held open.
		for (File fd : fds.listFiles())
			open.add(fd.getCanonicalPath());
		return open;
	}

	@Test
	public void identifyVerbGroupsKeepsTheMainVerbAndMakesTheRestAuxiliaries() {
		Vector<MorphologicallyAnalyzedToken> tokens =
				new VerbGroupIdentifier().identifyVerbGroups(analysed("राम", "खाना", "खा", "रहा", "है", "।"));
		// खाना, closed by the next verb, is a group alone and keeps its noun and verb readings
		assertEquals(2, tokens.get(1).getMorphologicalAnalyzerOutputs().size());
		assertFalse(tokens.get(1).isTagFixed());
		// खा is kept as a verb with its tag fixed; the following रहा and है are each cut to a
		// single vaux, verb_aux reading whose stemmed root is the word itself.
		MorphologicalAnalyzerRuleResult main = onlyAnalysis(tokens.get(2));
		assertEquals("verb", main.getCategory());
		assertTrue(tokens.get(2).isTagFixed());
		for (int i = 3; i <= 4; i++) {
			MorphologicalAnalyzerRuleResult aux = onlyAnalysis(tokens.get(i));
			assertEquals("vaux", aux.getParadigm());
			assertEquals("verb_aux", aux.getCategory());
			assertEquals(tokens.get(i).getToken(), tokens.get(i).getStemmedOutputs().get(0).getRoot());
		}
	}

	@Test
	public void identifyVGsLinksAVerbToTheRootItsSuffixRuleNames() {
		Vector<MorphologicallyAnalyzedToken> tokens =
				new VerbGroupIdentifier().identifyVGs(analysed("सीता", "किताब", "पढ़ती", "थी", "।"));
		// पढ़ती is kept as a verb and थी is fixed as verb_aux, while किताब stays open.
		assertEquals("verb", onlyAnalysis(tokens.get(2)).getCategory());
		assertEquals("verb_aux", onlyAnalysis(tokens.get(3)).getCategory());
		assertTrue(tokens.get(3).isTagFixed());
		assertFalse(tokens.get(1).isTagFixed());
	}

	@Test
	public void identifyRegexVGsGroupsPlainVerbsButNotAfterAnAmbiguousVerb() {
		VerbGroupIdentifier vgi = new VerbGroupIdentifier();
		Vector<MorphologicallyAnalyzedToken> plain = vgi.identifyRegexVGs(analysed("सीता", "पढ़ती", "थी", "।"));
		MorphologicalAnalyzerRuleResult main = onlyAnalysis(plain.get(1));
		// In the plain sentence पढ़ती keeps root पढ़ and थी becomes the auxiliary था.
		assertEquals("पढ़", main.getRoot());
		assertEquals("verb", main.getCategory());
		MorphologicalAnalyzerRuleResult aux = onlyAnalysis(plain.get(2));
		assertEquals("था", aux.getRoot());
		assertEquals("verb_aux", aux.getCategory());
		// खाना reads as noun or verb and a verb follows it: nothing in that stretch is grouped
		Vector<MorphologicallyAnalyzedToken> ambiguous = vgi.identifyRegexVGs(analysed("खाना", "खा", "रहा", "है", "।"));
		for (int i = 0; i < 4; i++)
			assertFalse(ambiguous.get(i).getToken(), ambiguous.get(i).isTagFixed());
		assertEquals(2, ambiguous.get(2).getMorphologicalAnalyzerOutputs().size());
	}

	@Test
	public void identifyVerbGroupsNewMakesLexiconAuxiliariesVerbAux() {
		Vector<MorphologicallyAnalyzedToken> tokens =
				new VerbGroupIdentifier().identifyVerbGroupsNew(analysed("राम", "खाना", "खा", "रहा", "है", "।"));
		// Here खाना ends with a single verb reading, रहा and है become verb_aux, and राम a noun.
		assertEquals("verb", onlyAnalysis(tokens.get(1)).getCategory());
		assertEquals("खा", onlyAnalysis(tokens.get(2)).getRoot());
		assertEquals("verb_aux", onlyAnalysis(tokens.get(3)).getCategory());
		assertEquals("verb_aux", onlyAnalysis(tokens.get(4)).getCategory());
		assertEquals("noun", onlyAnalysis(tokens.get(0)).getCategory());
	}

	@Test
	public void identifyVerbGroupsBeforeReducesAPronounWithSuffixToPn() {
		Vector<MorphologicallyAnalyzedToken> tokens = analysed("उसको");
		// उसको has two analyses before the pass and one after it, with pn as both category and
		// paradigm.
		assertEquals(2, tokens.get(0).getMorphologicalAnalyzerOutputs().size());
		MorphologicalAnalyzerRuleResult pn = onlyAnalysis(new VerbGroupIdentifier().identifyVerbGroupsBefore(tokens).get(0));
		assertEquals("pn", pn.getCategory());
		assertEquals("pn", pn.getParadigm());
	}

	@Test
	public void ruleLinesWithoutTwoFieldsAreSkipped() throws Exception {
		// Only two-field lines count: the three-field ा line and the one-field रह line are
		// skipped, while ती,था and रह,है are read.
		File rules = tempFile("vgRules", "ा,है,था", "ती,था");
		File aux = tempFile("vgAux", "रह", "रह,है");
		// This configuration holds only the two VGI file names, as read replaces every setting.
		ConfigReader.read(tempFile("config", "VGI.VGRuleFile=" + rules.getPath(), "VGI.AuxFile=" + aux.getPath()).getPath());
		VerbGroupIdentifierRuleReader reader = new VerbGroupIdentifierRuleReader();
		assertFalse(reader.hasSuffix("ा"));
		assertEquals(Arrays.asList("था"), reader.getNextVerbs("ती"));
		assertEquals(Arrays.asList("है"), reader.getNextAuxVerbs("रह"));
	}
}
