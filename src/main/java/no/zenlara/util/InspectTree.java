/*
 * Builds a Swing panel showing a scrollable, single-selection tree of what reflection reports for
 * one object's runtime class: the nested classes, interfaces, constructors, methods and fields
 * that class itself declares. While createNodes walks the declared methods it fills three
 * name-keyed method tables, and addAttributes then pairs get/is readers with set writers from
 * those tables into an Attributes branch. addAttributes depends on that loop having run first,
 * which is why both stay inside createNodes in that order. Category branches with no entries are
 * left out of the tree.
 */
package no.zenlara.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import no.zenlara.util.awt.GBConstraints;

public class InspectTree extends JPanel {

    Object object;
    Class objectClass;

    Class[] classes;
    Class[] interfaces;

    Constructor[] constructors;

    Method[]   methods;
    Field[]    fields;

    /**
     * Keyed by method name, so among overloads sharing one name only the last one seen survives;
     * setMethods holds only one-parameter methods, getMethods and isMethods only parameterless
     * ones.
     */
    Hashtable setMethods;
    Hashtable getMethods;
    Hashtable isMethods;

    JTree tree;

    /**
     * A null object throws NullPointerException at once through getClass(); the root label is the
     * class's fully qualified name.
     */
    public InspectTree(Object o) {
	super();

	this.object = o;
	this.objectClass = o.getClass();

	// The tables must exist before createNodes runs, because it fills them.
	getMethods = new Hashtable();
	setMethods = new Hashtable();
	isMethods = new Hashtable();

	DefaultMutableTreeNode root = new DefaultMutableTreeNode(objectClass.getName());
	createNodes(root);
	tree = new JTree(root);
	tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

	setLayout(new GridBagLayout());
	add(new JScrollPane(tree), 
	GBConstraints.create( 
			     GBConstraints.gridPos(0,0),
			     GBConstraints.gridSize(1,1),
			     GBConstraints.weight(1,1),
			     GBConstraints.insets(2),
			     GBConstraints.anchor(GridBagConstraints.WEST),
			     GBConstraints.fill(GridBagConstraints.BOTH)
			     ));
    }

    public JTree getTree() {
	return tree;
    }

    private void createNodes(DefaultMutableTreeNode root) {

	DefaultMutableTreeNode classNode = new DefaultMutableTreeNode("Classes");
	DefaultMutableTreeNode interfaceNode = new DefaultMutableTreeNode("Interfaces");
	DefaultMutableTreeNode constructorNode = new DefaultMutableTreeNode("Constructors");
	DefaultMutableTreeNode methodNode = new DefaultMutableTreeNode("Methods");
	DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode("Fields");

	DefaultMutableTreeNode attributesNode = new DefaultMutableTreeNode("Attributes");

	// Declared members only, so inherited methods and fields do not appear, and getInterfaces
	// lists only the interfaces this class names directly.
	this.classes = objectClass.getDeclaredClasses();
	this.interfaces = objectClass.getInterfaces();
	this.constructors = objectClass.getDeclaredConstructors();
	this.methods = objectClass.getDeclaredMethods();
	this.fields = objectClass.getDeclaredFields();

	for (int i=0;i<classes.length;i++) {
	    classNode.add(new DefaultMutableTreeNode(classes[i]));
	}

	for (int i=0;i<interfaces.length;i++) {
	    interfaceNode.add(new DefaultMutableTreeNode(interfaces[i]));
	}

	
	for (int i=0;i<constructors.length;i++) {
	    constructorNode.add(new DefaultMutableTreeNode(constructors[i]));
	}

	for (int i=0;i<methods.length;i++) {
	    methodNode.add(new DefaultMutableTreeNode(methods[i]));

	    if (methods[i].getName().startsWith("set")) {
		Class[] args = methods[i].getParameterTypes();
		if (args.length == 1) {
		    setMethods.put(methods[i].getName(),methods[i]);
		}
	    }
	    
	    // Prefix tests run on the raw name, so a parameterless method such as getaway() also
	    // counts as a reader.
	    if (methods[i].getName().startsWith("get")) {
		Class[] args = methods[i].getParameterTypes();
		if (args.length == 0) {
		    getMethods.put(methods[i].getName(),methods[i]);
		}
	    }

	    if (methods[i].getName().startsWith("is")) {
		Class[] args = methods[i].getParameterTypes();
		if (args.length == 0) {
		    isMethods.put(methods[i].getName(),methods[i]);
		}
	    }

	}

	for (int i=0;i<fields.length;i++) {
	    fieldNode.add(new DefaultMutableTreeNode(fields[i]));
	}

	// addAttributes returns true on every path, so Attributes is always the first child, even when
	// it holds no entries.
	if (addAttributes(attributesNode)) {
	    root.add(attributesNode);
	}

	if (classes.length > 0) {
	    root.add(classNode);
	}

	if (interfaces.length > 0) {
	    root.add(interfaceNode);
	}

	if (constructors.length > 0) {
	    root.add(constructorNode);
	}

	if (methods.length > 0) {
	    root.add(methodNode);
	}

	if (fields.length > 0) {
	    root.add(fieldNode);
	}

    }

    /**
     * Enumerates Hashtable keys, whose order is not defined, so attributes are not sorted in the
     * tree. For getName() the attribute is Name, looked up as setName; without a matching
     * one-argument setter the node is built with the reader alone.
     */
    private boolean addAttributes(DefaultMutableTreeNode attributesNode) {
	Enumeration e = getMethods.keys();

	while (e.hasMoreElements()) {
	    String getName = (String)e.nextElement();
	    Method getMethod = (Method)getMethods.get(getName);

	    // substring(3) drops the get prefix; a method named exactly get yields an empty name and
	    // pairs with a method named set.
	    String name = getName.substring(3);
	    String setName = new StringBuffer().append("set").append(name).toString();

	    if (setMethods.containsKey(setName)) {
		Method setMethod = (Method)setMethods.get(setName);
		attributesNode.add(new DefaultMutableTreeNode(new AttributeNode(name, getMethod, setMethod)));
	    }
	    else {
		attributesNode.add(new DefaultMutableTreeNode(new AttributeNode(name, getMethod)));
	    }
	}

	e = isMethods.keys();

	while (e.hasMoreElements()) {
	    String isName = (String)e.nextElement();
	    Method isMethod = (Method)isMethods.get(isName);

	    // Boolean attributes read through "is", e.g. isVisible gives "Visible", paired with setVisible.
	    String name = isName.substring(2);
	    String setName = new StringBuffer().append("set").append(name).toString();

	    if (setMethods.containsKey(setName)) {
		Method setMethod = (Method)setMethods.get(setName);
		attributesNode.add(new DefaultMutableTreeNode(new AttributeNode(name, isMethod, setMethod)));
	    }
	    else {
		attributesNode.add(new DefaultMutableTreeNode(new AttributeNode(name, isMethod)));
	    }
	}

	return true;
    }

}
