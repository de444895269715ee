/*
 * Server-side adapter between the POA and an IConfig implementation, usually the
 * AbstractConfigServant held by ConfigServantHandle. Each method calls the matching IConfig
 * method. Host, host-list and string-list results are packed by the Packer singleton into an
 * IPacket and sent as its raw bytes, while String and int results pass through unchanged.
 * ConfigException becomes config_exception with the same message, and SystemException and
 * IOException are rethrown as AssertionError. ConfigStubBridge unpacks these bytes, so each pack
 * here must stay matched with its unpack there.
 */
package no.zenlara.idl.configservice;

import java.io.IOException;

import no.zenlara.idl.orb.configservice.configPOA;
import no.zenlara.idl.orb.configservice.config_exception;
import no.zenlara.messages.configservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class ConfigImplBridge extends configPOA {
  private IConfig impl;

  public ConfigImplBridge(IConfig impl) {
    this.impl = impl;
  }

  public byte[] get_content_distributor() {
    try {

      // The result is an IHost, so ConfigStubBridge.getContentDistributor reads these bytes back
      // with unpackHost.
      IPacket return_packet  = Packer.getInstance().pack(this.impl.getContentDistributor());
      return return_packet.getBytes();
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public byte[] get_cluster_search_dispatcher(String cluster_name) throws config_exception {
    try {

      // On success this packet is replaced by the packed result. When getClusterSearchDispatcher
      // throws ConfigException, the method throws config_exception instead, so the bytes of this
      // first packet are never returned.
      IPacket return_packet = new Packet(0,"");
      try {
        return_packet  = Packer.getInstance().pack(this.impl.getClusterSearchDispatcher(cluster_name));
      }
      catch (ConfigException e) {
        // The inner try keeps ConfigException apart from the outer handlers, so it reaches the
        // client as the declared config_exception, which ConfigStubBridge turns back into
        // ConfigException.
        throw new config_exception(e.getMessage());
      }
      return return_packet.getBytes();
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }


  public byte[] get_collection_list() {
    try {

      IPacket return_packet  = Packer.getInstance().pack(this.impl.getCollectionList());
      return return_packet.getBytes();
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public byte[] get_clusters() {
    try {

      // The result is packed as a string sequence, and the client side reads it back with
      // unpackStringSequence.
      IPacket return_packet  = Packer.getInstance().pack(this.impl.getClusters());
      return return_packet.getBytes();
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public byte[] get_cluster_collections(String cluster_name) throws config_exception {
    try {

      IPacket return_packet = new Packet(0,"");
      try {
        return_packet  = Packer.getInstance().pack(this.impl.getClusterCollections(cluster_name));
      }
      catch (ConfigException e) {
        throw new config_exception(e.getMessage());
      }
      return return_packet.getBytes();
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public String get_collection_cluster(String collection_name) {
    try {

      // Returned directly because CORBA marshals the String itself, so neither this side nor
      // ConfigStubBridge packs it.
      String retur = this.impl.getCollectionCluster(collection_name);
      return retur;
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public int get_number_of_columns(String cluster_name) {
    try {

      int retur = this.impl.getNumberOfColumns(cluster_name);
      return retur;
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public byte[] get_active_module_list(String module_type_name) {
    try {

      // The IHostSequence result is read back on the client with unpackHostSequence.
      IPacket return_packet  = Packer.getInstance().pack(this.impl.getActiveModuleList(module_type_name));
      return return_packet.getBytes();
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public void collection_deleted(String collection_name) {
    try {

      this.impl.collectionDeleted(collection_name);
      return;
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public int get_num_cluster_column_rows(String cluster_name, int column_num) throws config_exception {
    try {
      // Unlike the packing methods, the int is returned from inside the inner try, so no initial
      // value has to be set before it.
      try {
        int retur = this.impl.getNumClusterColumnRows(cluster_name, column_num);
        return retur;
      }
      catch(ConfigException e) {
        throw new config_exception(e.getMessage());
      }
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public byte[] get_log_server() {
    try {

      IPacket return_packet  = Packer.getInstance().pack(this.impl.getLogServer());
      return return_packet.getBytes();
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

}
