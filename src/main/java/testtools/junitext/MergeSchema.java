/*
 * Adds no members; the default constructor runs the helper's setup named after this class.
 */
package testtools.junitext;

public class MergeSchema extends CmgtTestHelper {
}
