/*
 * Holds one token's tag string, read and replaced through its getter and setter.
 */
package iitb.cfilt.cpost.taggen;

/**
 * A token's part-of-speech tag.
 */
public class TaggedToken {
	public String tag;

	public TaggedToken() {
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
