/*
 * Host message view: a name and a port, each readable and writable.
 */
package no.zenlara.messages.configservice;

public interface IHost extends IHostCheetahMessage {

	public String getName();

	public void setName(String v);

	public int getPort();

	public void setPort(int v);
}
