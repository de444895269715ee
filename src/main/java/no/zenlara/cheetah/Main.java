/*
 * Command-line entry point of the generator, where the constructor does all the work in one pass.
 * It reads options and one input file path, then derives a model name and a CRC-based model number
 * from that file. It parses the file into an AST through ASTFactory. Then, for each requested
 * target (Java, C++, Python, XML, .NET), it settles an output directory, creates it and calls that
 * target's gen method. The object itself is the IParams the factories read settings from. Any
 * usage problem prints help and ends the process with status 1.
 */
package no.zenlara.cheetah;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAST;
import no.zenlara.cheetah.ast.SymbolTable;
import no.zenlara.cheetah.emitters.EmitterFactory;

class Main implements IParams {
	private boolean ccCode;
	private boolean javaCode;
	private boolean pythonCode;
	private boolean xmlCode;
	private boolean dotnetCode;
	private boolean createFNet = false;
	/**
	 * Checksum of the input's printable non-space bytes, computed by genCheckSum, so
	 * whitespace-only edits leave it unchanged.
	 */
	private int modelNumber;
	private File ccDir = null;
	private File javaDir = null;
	private File pythonDir = null;
	private String packageName = null;
	private String dotnetNS = null;
	private File xmlDir = null;
	private File dotnetDir = null;
	/**
	 * Stays null until the first non-option argument opens a file, and once set, any further
	 * non-option argument is a usage error. It is handed unread to the lexer through
	 * getInputStream.
	 */
	private FileInputStream inputStream = null;
	/**
	 * Input file name with its directory (up to the last '/') and extension (from the last '.')
	 * removed. It names the default output directories and is appended to the package and
	 * namespace.
	 */
	private String name;
	private IAST ast;

	public File getCCDir() {
		return ccDir;
	}

	public File getJavaDir() {
		return javaDir;
	}

	public File getPythonDir() {
		return pythonDir;
	}

	public File getDotNetDir() {
		return dotnetDir;
	}

	public String getDotNetNS() {
		return dotnetNS;
	}

	/**
	 * While createAST and EmitterFactory init run, this still holds the raw -package value; the
	 * Java block in the constructor later appends the model name and lowercases it.
	 */
	public String getPackageName() {
		return packageName;
	}

	public File getXMLDir() {
		return xmlDir;
	}

	public FileInputStream getInputStream() {
		return inputStream;
	}

	public String getName() {
		return name;
	}

	public int getModelNumber() {
		return modelNumber;
	}

	public boolean createFNet() {
		return createFNet;
	}

	public Main(String[] args) {
		// Empties the shared SymbolTable before parsing, because the factory registers declared
		// and still-needed type names there and the AST constructor rejects the specification if
		// any needed name is left.
		SymbolTable.clear();
		for (int i = 0; i < args.length; ++i) {

			// Program options
			if (args[i].equals("-cc")) {
				ccCode = true;
			} else if (args[i].equals("-java")) {
				javaCode = true;
			} else if (args[i].equals("-python")) {
				pythonCode = true;
			} else if (args[i].equals("-fnet")) {
				createFNet = true;
			} else if (args[i].equals("-xml")) {
				xmlCode = true;
			} else if (args[i].equals("-dotnet")) {
				dotnetCode = true;
			} else if (args[i].equals("-ccDir")) {
				// A value option consumes the next argument; when none is left, usageExit ends the
				// process, so the assignment below never sees an out-of-range index.
				i++;
				if (i == args.length) {
					usageExit();
				}
				ccDir = new File(args[i]);
			} else if (args[i].equals("-javaDir")) {
				i++;
				if (i == args.length) {
					usageExit();
				}
				javaDir = new File(args[i]);
			} else if (args[i].equals("-dotnetDir")) {
				i++;
				if (i == args.length) {
					usageExit();
				}
				dotnetDir = new File(args[i]);
			} else if (args[i].equals("-dotnetNS")) {
				i++;
				if (i == args.length) {
					usageExit();
				}
				dotnetNS = args[i];
			} else if (args[i].equals("-pythonDir")) {
				i++;
				if (i == args.length) {
					usageExit();
				}
				pythonDir = new File(args[i]);
			} else if (args[i].equals("-javaDir")) {
				i++;
				if (i == args.length) {
					usageExit();
				}
				javaDir = new File(args[i]);
			} else if (args[i].equals("-package")) {
				i++;
				if (i == args.length) {
					usageExit();
				}
				packageName = args[i];
			} else if (args[i].equals("-xmlDir")) {
				i++;
				if (i == args.length) {
					usageExit();
				}
				xmlDir = new File(args[i]);
			} else if (inputStream == null) {
				try {
					// For "specs/Foo.chee", lst is 9 and fst is 6 (just past the slash), giving
					// name "Foo"; with no '/' fst is 0, and with no '.' lst is the full length.
					int lst = args[i].lastIndexOf(".");
					if (lst == -1) {
						lst = args[i].length();
					}
					int fst = args[i].lastIndexOf("/");
					if (fst == -1) {
						fst = 0;
					} else {
						fst++;
					}
					// A dot only in a directory part, as in "dir.v2/Foo", gives lst 3 < fst 7, so
					// the rest of the string, "Foo", is used.
					if (lst < fst) {
						lst = args[i].length();
					}
					name = args[i].substring(fst, lst);
					// The checksum reads the file through its own stream before the stream kept
					// for parsing is opened, so a missing file already surfaces here as
					// FileNotFoundException.
					modelNumber = genCheckSum(new File(args[i]));
					System.out.println("modelNumber: "
							+ Integer.toString(modelNumber));
					inputStream = new FileInputStream(new File(args[i]));
				} catch (FileNotFoundException e) {
					System.err.println("File not found: " + e);
					usageExit();
				} catch (IOException e) {
					System.err.println("File to large. 1mb of text?" + e);
					usageExit();
				}
			} else {

				// Ups, was this anything like a filename?
				usageExit();
			}
		}

		// Grammar parser and lexer
		if (inputStream == null) {
			System.err.println("Missing input file.");
			usageExit();
		}

		// Parsing reads inputStream through the IParams getters, so it must follow argument
		// processing; an invalid specification throws IllegalArgumentException, which main
		// catches.
		ast = ASTFactory.instance().createAST(this);
		EmitterFactory.instance().init(this);
		if (javaCode) {
			// Example: -package Com.Acme with model Foo becomes com.acme.foo, and the directory
			// com/acme/foo on Unix-like systems, placed under -javaDir when that was given.
			if (packageName == null) {
				packageName = name;
			} else {
				packageName = packageName + "." + name;
			}
			packageName = packageName.toLowerCase();
			File temp = new File(packageName.replace('.', File.separatorChar));
			if (javaDir == null) {
				javaDir = temp;
			} else {
				javaDir = new File(javaDir, temp.getPath());
			}
			// Each target creates its directory before its emitters run.
			genDir(javaDir);
			genJava();
		}
		if (ccCode) {
			if (ccDir == null) {
				// The default directory is relative to the working directory, e.g. FooCC for model
				// Foo.
				ccDir = new File(name + "CC");
			}
			genDir(ccDir);
			genCC();
		}
		if (pythonCode) {
			if (pythonDir == null) {
				pythonDir = new File(name + "Python");
			}
			genDir(pythonDir);
			genPython();
		}
		if (xmlCode) {
			if (xmlDir == null) {
				xmlDir = new File(name + "XML");
			}
			genDir(xmlDir);
			genXML();
		}
		if (dotnetCode) {
			// Built the same way as the Java package: the optional -dotnetNS prefix, then the
			// model name, all lowercased and mapped to nested directories.
			if (dotnetNS == null) {
				dotnetNS = name;
			} else {
				dotnetNS = dotnetNS + "." + name;
			}
			dotnetNS = dotnetNS.toLowerCase();
			File temp = new File(dotnetNS.replace('.', File.separatorChar));
			if (dotnetDir == null) {
				dotnetDir = temp;
			} else {
				dotnetDir = new File(dotnetDir, temp.getPath());
			}
			genDir(dotnetDir);
			genDotNet();
		}

	}

	/**
	 * Reads the whole file byte by byte, keeps only printable non-space ASCII, and returns the
	 * CRC-32 of the kept bytes.
	 */
	private int genCheckSum(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int nextByte = fis.read();

		while (nextByte != -1) {
			// Only bytes 33 to 126 count, so spaces, tabs, line breaks, control bytes and
			// non-ASCII bytes do not affect the result; "a b\n" and "ab" give the same number.
			if ((nextByte > 32) && (nextByte < 127)) {
				baos.write((byte) nextByte);
			}
			nextByte = fis.read();
		}

		baos.close();
		fis.close();

		CRC32 crc32 = new CRC32();
		crc32.reset();

		crc32.update(baos.toByteArray());
		// The int cast keeps the low 32 bits of the CRC, so the model number can be negative.
		return (int) (0xFFFFFFFF & crc32.getValue());
	}

	/**
	 * An existing plain file at the path ends the run; a missing path is created along with any
	 * missing parents.
	 */
	private void genDir(File d) {
		if (d.exists()) {
			if (!d.isDirectory()) {
				System.err.println("Directory \"" + d
						+ "\" is a file, exiting");
				usageExit();
			}
		} else {
			d.mkdirs();
		}
	}

	/**
	 * Each emitt call walks every top-level declaration with one emitter and then calls its
	 * finished method, so each emitter sees the whole specification once, in the order listed.
	 */
	private void genJava() {
		ast.emitt(EmitterFactory.instance().createJavaInterfaceEmitter());

		ast.emitt(EmitterFactory.instance().createJavaImplEmitter());

		ast.emitt(EmitterFactory.instance().createJavaMessageEnumEmitter());

		ast.emitt(EmitterFactory.instance().createJavaFactoryEmitter());

		ast.emitt(EmitterFactory.instance().createJavaEnumEmitter());

		ast.emitt(EmitterFactory.instance()
				.createJavaMessageDistributerEmitter());

		ast.emitt(EmitterFactory.instance().createJavaPackerEmitter());

		ast.emitt(EmitterFactory.instance()
				.createJavaMessageInterfaceEmitter());

		ast.emitt(EmitterFactory.instance()
				.createJavaVisitorInterfaceEmitter());

		ast.emitt(EmitterFactory.instance().createJavaVisitorAdapterEmitter());

	}

	private void genCC() {
		ast.emitt(EmitterFactory.instance().createCCInterfaceEmitter());

		ast.emitt(EmitterFactory.instance().createCCImplEmitter());

		ast.emitt(EmitterFactory.instance().createCCEnumEmitter());

		ast.emitt(EmitterFactory.instance().createCCFactoryEmitter());

		ast.emitt(EmitterFactory.instance().createCCMessageEnumEmitter());

		ast.emitt(EmitterFactory.instance().createProjectFileEmitter());

		ast.emitt(EmitterFactory.instance().createCCMessageInterfaceEmitter());

		ast.emitt(EmitterFactory.instance()
				.createCCMessageDistributerEmitter());

		ast.emitt(EmitterFactory.instance().createCCPackerEmitter());

		ast.emitt(EmitterFactory.instance().createCCHFileEmitter());

		ast.emitt(EmitterFactory.instance().createCCVisitorInterfaceEmitter());

		ast.emitt(EmitterFactory.instance().createCCVisitorAdapterEmitter());

		ast.emitt(EmitterFactory.instance().createCCSizerEmitter());

		// The -fnet flag only adds output in the C++ generation.
		if (createFNet) {
			ast.emitt(EmitterFactory.instance()
					.createCCFNetPacketFactoryEmitter());
		}

	}

	private void genPython() {
		ast.emitt(EmitterFactory.instance().createPythonEnumEmitter());

		ast.emitt(EmitterFactory.instance()
				.createPythonMessageFactoryEmitter());

		ast.emitt(EmitterFactory.instance()
				.createPythonMessageDistributerEmitter());

		ast.emitt(EmitterFactory.instance().createPythonEntityEmitter());

		ast.emitt(EmitterFactory.instance().createPythonPackerEmitter());

	}

	private void genDotNet() {
		ast.emitt(EmitterFactory.instance().createDotNetEnumEmitter());

		ast.emitt(EmitterFactory.instance().createDotNetInterfaceEmitter());

		ast.emitt(EmitterFactory.instance().createDotNetFactoryEmitter());

		ast.emitt(EmitterFactory.instance().createDotNetImplEmitter());

		ast.emitt(EmitterFactory.instance().createDotNetMessageEnumEmitter());

		ast.emitt(EmitterFactory.instance().createDotNetPackerEmitter());

	}

	private void genXML() {

		EmitterFactory.instance().createDTDEmitter();

	}

	/**
	 * Prints help and ends the JVM with status 1; callers rely on it never returning.
	 */
	private void usageExit() {
		System.err
				.println("Usage: cheetah.sh [-cc] [-ccDir dir] [-fnet] [-java] [-javaDir dir] [-package package] [-xml] [-xmlDir] filename");
		System.err.println("");
		System.err.println("-cc                Generate C++ code");
		System.err.println("-ccDir <dir>       Put the C++ code in <dir>");
		System.err.println("-fnet              Generate code to use the");
		System.err.println("                   messages with fnet");
		System.err.println("-java              Generate Java code");
		System.err.println("-javaDir <dir>     Put the Java code in <dir>");
		System.err.println("-python            Generate Python code");
		System.err.println("-pythonDir <dir>   Put the Python code in <dir>");
		System.err.println("-dotnet            enerate .Net code");
		System.err.println("-dotnetDir <dir>   Put the .Net in <dir>");
		System.err
				.println("-package <package> Put the Java code in <package>");
		System.err.println("-dotnetNS <namespace> Put the .Net code in <namespace>");
		System.err.println("-xml               Generate xml dtd");
		System.err.println("-xmlDir <dir>      Put the xml dtd in <dir>\n");
		System.exit(1);
	}

	public static void main(String[] args) {
		// All work happens in the constructor. An invalid model is reported and exits with status 1.
		try {
			new Main(args);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
