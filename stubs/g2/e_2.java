// Replacement of the networking library's request priority.
package g2;

public enum e_2 { HIGH }
