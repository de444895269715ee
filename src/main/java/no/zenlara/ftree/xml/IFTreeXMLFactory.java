package no.zenlara.ftree.xml;

import java.io.IOException;
import java.io.Reader;

import no.zenlara.ftree.FTreeCreateException;
import no.zenlara.ftree.IFNodeLeaf;
import no.zenlara.ftree.IFTree;

/**
 * Interface for the XML capabilities of the FTree: conversion between
 * FTrees and their FTREE/FNODE XML form, creation of leaves from
 * string values, and representation of arbitrary XML as an FTree.
 */
public interface IFTreeXMLFactory {

    /**
     * Create FTree from XML reader.
     */
    IFTree createFTree(Reader in) throws FTreeXMLParseException, IOException;

    /**
     * Create FTree from XML string.
     */
    IFTree createFTree(String xmlString) throws FTreeXMLParseException;


    /**
     * Transform FTree into XML reader.
     */
    Reader createXMLReader(IFTree tree) throws FTreeXMLConvertException;
    
    /**
     * Create an XML representation of the FTree.
     */
    StringBuffer createXMLBuffer(IFTree tree) throws FTreeXMLConvertException;
    
    /**
     * Create an XML representation of the FTree.
     */
    String createXMLString(IFTree tree) throws FTreeXMLConvertException;


    /**
     * Create an unnamed leaf of the given type with a string that
     * represents the leaf.
     *
     * @param typeName The type to create a leaf for, e.g. "string",
     * "integer", "long", "float", "unknown", "raw", "packet",
     * "boolean" or any other previously registered aliases.
     *
     * @param value The value for the leaf as a string.
     *
     */
    IFNodeLeaf createLeaf(String typeName, String value) throws FTreeCreateException;

    /**
     * Create a leaf with the given name of the given type with a
     * string that represents the leaf.
     *
     * @param typeName The type to create a leaf for, e.g. "string",
     * "integer", "long", "float", "unknown", "raw", "packet",
     * "boolean" or any other previously registered aliases.
     *
     * @param eltName The name of the leaf.
     *
     * @param value The value for the leaf as a string.
     *
     */
    IFNodeLeaf createLeaf(String typeName, String eltName, String value) throws FTreeCreateException;

    /**
     * Reads a single XML tree and creates a new FTree. Each element
     * becomes a branch named after its tag, and non-blank text content
     * is stored in a CONTENTS leaf. The one and only root, should there
     * be one, of the xml string will be returned.
     *
     *    <ROOT_ELEMENT id="something">
     *      <ELEMENT>some data</ELEMENT>
     *    </ROOT_ELEMENT>
     * =>
     *    ROOT_ELEMENT
     *      ELEMENT
     *        CONTENTS: some data
     *
     *
     * @see no.zenlara.ftree.FTreeFactory
     * @see no.zenlara.ftree.xml.FTreeXMLFactory
     */
    IFTree representXML(String xmlString) throws FTreeXMLParseException;

    /**
     * @see #representXML(String)
     */
    IFTree representXML(Reader in) throws FTreeXMLParseException, IOException;

}
