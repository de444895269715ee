package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/**
 * This is a class for creating and reading packets containing 
 * DocumentManagement interface messages
 * 
 */
public class Packer
{
  /**
   * A single shared instance, created on the first getInstance call.
   */
  private static Packer instance;

  public static Packer getInstance()
  {
    if (instance == null)
      instance = new Packer();
    return instance;
  }
  
  /**
   * Unpacks an IDocument from a packet
   * 
   * @param p the packet from which to unpack an IDocument 
   * @return An IDocument structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocument unpackDocument(IPacket p) throws IOException
  {
    // Every unpack method expects the same layout: the leading magic int, then the message type
    // code, then the message body.
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    // If the leading int does not match the constant that pack writes, the packet is rejected with
    // an IOException that carries no message.
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // A packet holding any other message type is rejected, even if its body would parse. Both ints
    // are consumed first, so Document reads from the start of its body.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT )
    {
      return new Document(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentBatch from a packet
   * 
   * @param p the packet from which to unpack an IDocumentBatch 
   * @return An IDocumentBatch structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentBatch unpackDocumentBatch(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_BATCH type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_BATCH )
    {
      return new DocumentBatch(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentIdBatch from a packet
   * 
   * @param p the packet from which to unpack an IDocumentIdBatch 
   * @return An IDocumentIdBatch structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentIdBatch unpackDocumentIdBatch(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_ID_BATCH type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID_BATCH )
    {
      return new DocumentIdBatch(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentId from a packet
   * 
   * @param p the packet from which to unpack an IDocumentId 
   * @return An IDocumentId structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentId unpackDocumentId(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_ID type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID )
    {
      return new DocumentId(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IContentCallbackOptions from a packet
   * 
   * @param p the packet from which to unpack an IContentCallbackOptions 
   * @return An IContentCallbackOptions structure
   * @throws IOException if unpacking failed
   * 
   */
  public IContentCallbackOptions unpackContentCallbackOptions(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a CONTENT_CALLBACK_OPTIONS type code is accepted here; any other code gives
    // IOException.
    if ( type == DocumentmessagesMsgdefs.CONTENT_CALLBACK_OPTIONS )
    {
      return new ContentCallbackOptions(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IBatchStatus from a packet
   * 
   * @param p the packet from which to unpack an IBatchStatus 
   * @return An IBatchStatus structure
   * @throws IOException if unpacking failed
   * 
   */
  public IBatchStatus unpackBatchStatus(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a BATCH_STATUS type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.BATCH_STATUS )
    {
      return new BatchStatus(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IBatchInfo from a packet
   * 
   * @param p the packet from which to unpack an IBatchInfo 
   * @return An IBatchInfo structure
   * @throws IOException if unpacking failed
   * 
   */
  public IBatchInfo unpackBatchInfo(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a BATCH_INFO type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.BATCH_INFO )
    {
      return new BatchInfo(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IBatchList from a packet
   * 
   * @param p the packet from which to unpack an IBatchList 
   * @return An IBatchList structure
   * @throws IOException if unpacking failed
   * 
   */
  public IBatchList unpackBatchList(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a BATCH_LIST type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.BATCH_LIST )
    {
      return new BatchList(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IStatusUpdate from a packet
   * 
   * @param p the packet from which to unpack an IStatusUpdate 
   * @return An IStatusUpdate structure
   * @throws IOException if unpacking failed
   * 
   */
  public IStatusUpdate unpackStatusUpdate(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a STATUS_UPDATE type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.STATUS_UPDATE )
    {
      return new StatusUpdate(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IInternalId from a packet
   * 
   * @param p the packet from which to unpack an IInternalId 
   * @return An IInternalId structure
   * @throws IOException if unpacking failed
   * 
   */
  public IInternalId unpackInternalId(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only an INTERNAL_ID type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.INTERNAL_ID )
    {
      return new InternalId(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentRoutingInfo from a packet
   * 
   * @param p the packet from which to unpack an IDocumentRoutingInfo 
   * @return An IDocumentRoutingInfo structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentRoutingInfo unpackDocumentRoutingInfo(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_ROUTING_INFO type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_ROUTING_INFO )
    {
      return new DocumentRoutingInfo(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IRoutingInfo from a packet
   * 
   * @param p the packet from which to unpack an IRoutingInfo 
   * @return An IRoutingInfo structure
   * @throws IOException if unpacking failed
   * 
   */
  public IRoutingInfo unpackRoutingInfo(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a ROUTING_INFO type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.ROUTING_INFO )
    {
      return new RoutingInfo(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentDescriptor from a packet
   * 
   * @param p the packet from which to unpack an IDocumentDescriptor 
   * @return An IDocumentDescriptor structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentDescriptor unpackDocumentDescriptor(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_DESCRIPTOR type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR )
    {
      return new DocumentDescriptor(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentStatusBatch from a packet
   * 
   * @param p the packet from which to unpack an IDocumentStatusBatch 
   * @return An IDocumentStatusBatch structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentStatusBatch unpackDocumentStatusBatch(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_STATUS_BATCH type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_STATUS_BATCH )
    {
      return new DocumentStatusBatch(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentStatus from a packet
   * 
   * @param p the packet from which to unpack an IDocumentStatus 
   * @return An IDocumentStatus structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentStatus unpackDocumentStatus(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_STATUS type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_STATUS )
    {
      return new DocumentStatus(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentErrors from a packet
   * 
   * @param p the packet from which to unpack an IDocumentErrors 
   * @return An IDocumentErrors structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentErrors unpackDocumentErrors(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_ERRORS type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_ERRORS )
    {
      return new DocumentErrors(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IRtsDocumentBatch from a packet
   * 
   * @param p the packet from which to unpack an IRtsDocumentBatch 
   * @return An IRtsDocumentBatch structure
   * @throws IOException if unpacking failed
   * 
   */
  public IRtsDocumentBatch unpackRtsDocumentBatch(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only an RTS_DOCUMENT_BATCH type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.RTS_DOCUMENT_BATCH )
    {
      return new RtsDocumentBatch(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IRtsDocument from a packet
   * 
   * @param p the packet from which to unpack an IRtsDocument 
   * @return An IRtsDocument structure
   * @throws IOException if unpacking failed
   * 
   */
  public IRtsDocument unpackRtsDocument(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only an RTS_DOCUMENT type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.RTS_DOCUMENT )
    {
      return new RtsDocument(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IInternalDocumentIdBatch from a packet
   * 
   * @param p the packet from which to unpack an IInternalDocumentIdBatch 
   * @return An IInternalDocumentIdBatch structure
   * @throws IOException if unpacking failed
   * 
   */
  public IInternalDocumentIdBatch unpackInternalDocumentIdBatch(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only an INTERNAL_DOCUMENT_ID_BATCH type code is accepted here; any other code gives
    // IOException.
    if ( type == DocumentmessagesMsgdefs.INTERNAL_DOCUMENT_ID_BATCH )
    {
      return new InternalDocumentIdBatch(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IDocumentDescriptorBatch from a packet
   * 
   * @param p the packet from which to unpack an IDocumentDescriptorBatch 
   * @return An IDocumentDescriptorBatch structure
   * @throws IOException if unpacking failed
   * 
   */
  public IDocumentDescriptorBatch unpackDocumentDescriptorBatch(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a DOCUMENT_DESCRIPTOR_BATCH type code is accepted here; any other code gives
    // IOException.
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR_BATCH )
    {
      return new DocumentDescriptorBatch(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IInternalPartialUpdate from a packet
   * 
   * @param p the packet from which to unpack an IInternalPartialUpdate 
   * @return An IInternalPartialUpdate structure
   * @throws IOException if unpacking failed
   * 
   */
  public IInternalPartialUpdate unpackInternalPartialUpdate(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only an INTERNAL_PARTIAL_UPDATE type code is accepted here; any other code gives
    // IOException.
    if ( type == DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE )
    {
      return new InternalPartialUpdate(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an IInternalPartialUpdateBatch from a packet
   * 
   * @param p the packet from which to unpack an IInternalPartialUpdateBatch 
   * @return An IInternalPartialUpdateBatch structure
   * @throws IOException if unpacking failed
   * 
   */
  public IInternalPartialUpdateBatch unpackInternalPartialUpdateBatch(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only this type code is accepted here. The batch's own reader then reads each nested
    // element's separate type code.
    if ( type == DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE_BATCH )
    {
      return new InternalPartialUpdateBatch(in);
    }
    throw new IOException();
  }

  /**
   * Unpacks an ICollectionInfo from a packet
   * 
   * @param p the packet from which to unpack an ICollectionInfo 
   * @return An ICollectionInfo structure
   * @throws IOException if unpacking failed
   * 
   */
  public ICollectionInfo unpackCollectionInfo(IPacket p) throws IOException
  {
    InputStream is = p.getInputStream();
    DataInputStream in = new DataInputStream(is);
    
    if (in.readInt() != 0xFE760974)
    {
      throw new IOException();
    }
    
    DocumentmessagesMsgdefs type;
    type = DocumentmessagesMsgdefs.get(in.readInt());
    // Only a COLLECTION_INFO type code is accepted here; any other code gives IOException.
    if ( type == DocumentmessagesMsgdefs.COLLECTION_INFO )
    {
      return new CollectionInfo(in);
    }
    throw new IOException();
  }

  /**
   * Creates a packet holding the given message, preceded by the magic number
   */
  public IPacket pack(ICheetahMessage msg) throws IOException
  {
    // The packet is tagged with the message's own code, so a receiver can choose the matching
    // unpack method.
    IPacket p = new Packet(msg.getMsgCode(),"");
    OutputStream os = p.getOutputStream();
    DataOutputStream dos = new DataOutputStream(os);
    // The magic int goes first. writeObject then writes the type code and body, which is exactly
    // the order every unpack method reads.
    dos.writeInt(0xFE760974);
    msg.writeObject(dos);
    return p;
  }
}
