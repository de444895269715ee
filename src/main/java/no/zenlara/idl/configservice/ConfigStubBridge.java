/*
 * Returned by ConfigFactory as the IConfig a client works with. For operations whose server side
 * packs a result, a method copies the received byte array into a fresh Packet through a
 * DataOutputStream. It then unpacks the packet with the Packer method that matches the type
 * ConfigImplBridge packed, while String, int and void calls return the stub's value directly.
 * CORBA system exceptions become the middleware SystemException with the CORBA text, and
 * config_exception becomes ConfigException with its message field, which reverses what
 * ConfigImplBridge does. An IOException from writing the bytes propagates as declared.
 */
package no.zenlara.idl.configservice;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.configservice.config;
import no.zenlara.idl.orb.configservice.config_exception;
import no.zenlara.messages.configservice.IHost;
import no.zenlara.messages.configservice.IHostSequence;
import no.zenlara.messages.configservice.IStringSequence;
import no.zenlara.messages.configservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/**
 * Client-side IConfig that forwards each call to the CORBA config stub and
 * unpacks the returned bytes.
 */
public class ConfigStubBridge implements IConfig {
    private config stub;

    public ConfigStubBridge(config stub) {
        this.stub = stub;
    }

    public config getCorbaStub() {
        return this.stub;
    }

    public IHost getContentDistributor() throws SystemException, IOException {
        try {

			// The array holds the bytes ConfigImplBridge got from IPacket.getBytes after packing
			// an IHost.
			byte[] buffer = this.stub.get_content_distributor();

			// A new packet is made for each call. The received bytes must be written into it
			// before unpacking, since unpackHost is given nothing but the packet.
			IPacket returPacket  = new Packet(0,"");

			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			// DataOutputStream.write(byte[]) writes the whole array; an IOException here leaves
			// the method before any unpacking.
			returDos.write(buffer);

			return Packer.getInstance().unpackHost(returPacket);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public IHost getClusterSearchDispatcher(String clusterName) throws SystemException, IOException, ConfigException {
        try {

			byte[] buffer = this.stub.get_cluster_search_dispatcher(clusterName);

			IPacket returPacket  = new Packet(0,"");

			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);

			return Packer.getInstance().unpackHost(returPacket);
        } catch (config_exception e) {
			throw new ConfigException(e.message);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public IStringSequence getCollectionList() throws SystemException, IOException {
        try {

			byte[] buffer = this.stub.get_collection_list();

			IPacket returPacket  = new Packet(0,"");

			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);

			// Matches the IStringSequence that ConfigImplBridge.get_collection_list packs.
			return Packer.getInstance().unpackStringSequence(returPacket);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public IStringSequence getClusters() throws SystemException, IOException {
        try {

			byte[] buffer = this.stub.get_clusters();

			IPacket returPacket  = new Packet(0,"");

			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);

			return Packer.getInstance().unpackStringSequence(returPacket);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public IStringSequence getClusterCollections(String clusterName) throws SystemException, IOException, ConfigException {
        try {

			byte[] buffer = this.stub.get_cluster_collections(clusterName);

			IPacket returPacket  = new Packet(0,"");

			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);

			// Same copy-and-unpack path as getCollectionList, but this operation can also raise
			// config_exception, which is mapped below.
			return Packer.getInstance().unpackStringSequence(returPacket);
        } catch (config_exception e) {
			throw new ConfigException(e.message);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public String getCollectionCluster(String collectionName) throws SystemException, IOException {
        try {

            // No packet is used here: the operation returns a plain string, which is passed back
            // unchanged.
            String retur = this.stub.get_collection_cluster(collectionName);
            return retur;
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public int getNumberOfColumns(String clusterName) throws SystemException, IOException {
        try {

            int retur = this.stub.get_number_of_columns(clusterName);
            return retur;
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public IHostSequence getActiveModuleList(String moduleTypeName) throws SystemException, IOException {
        try {

			byte[] buffer = this.stub.get_active_module_list(moduleTypeName);

			IPacket returPacket  = new Packet(0,"");

			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);

			// The server packs an IHostSequence for this call, so unpackHostSequence is used
			// rather than unpackHost.
			return Packer.getInstance().unpackHostSequence(returPacket);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public void collectionDeleted(String collectionName) throws SystemException, IOException {
        try {

            // Notifies the server; nothing is returned, so only a raised CORBA exception reports
            // failure.
            this.stub.collection_deleted(collectionName);
            return ;
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public int getNumClusterColumnRows(String clusterName, int columnNum) throws SystemException, IOException, ConfigException {
        try {

            // This is the only int call that can raise config_exception, matching
            // getNumClusterColumnRows as the only int method in IConfig that declares
            // ConfigException.
            int retur = this.stub.get_num_cluster_column_rows(clusterName, columnNum);
            return retur;
        } catch (config_exception e) {
			throw new ConfigException(e.message);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public IHost getLogServer() throws SystemException, IOException {
        try {

			byte[] buffer = this.stub.get_log_server();

			IPacket returPacket  = new Packet(0,"");

			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);

			// The log server comes back packed as an IHost, like the content distributor and the
			// cluster search dispatcher.
			return Packer.getInstance().unpackHost(returPacket);
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

}
