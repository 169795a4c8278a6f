/*
 * Empty subclass that inherits every behavior of LocalNetActivity unchanged.
 */
package cn.weltatra.vr4pmovieplayer;

public class LocalNetActivityPad extends LocalNetActivity{
}
