package com.melsaro.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.log4j.Logger;

/**
 * 
 * Classe que faz operação com os arquivos.
 * 
 *
 */
public class FileUtils {

	/**
	 * Shared log4j logger named "melsaro"; only the rename and directory-listing warnings use it
	 * here, other methods print to stdout or the stack trace.
	 */
	private static Logger log = Logger.getLogger("melsaro");
	
	/**
	 * Copia o arquivo, arquivo origem para outro (dest).
	 * 
	 * @param src     		- caminho do arquivo origem.
	 * @param dest			- caminho do arquivo destino.
	 * 
	 * @throws IOException         -  caso ocorra algum erro de IO.
	 */
	public static void copyFile(String src, String dest) throws IOException {
		File oldFile = new File(src);
		File newFile = new File(dest);

		InputStream in = new FileInputStream(oldFile);
		OutputStream out = new FileOutputStream(newFile);

		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		
		// read returns -1 at end of file; a 0-length read just writes nothing.
		try {
			while ((len = in.read(buf)) >= 0) {
				out.write(buf, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	/**
	 * Cria um arquivo vazio. Se for passado o conteúdo, este será escrito no
	 * arquivo.
	 * 
	 * @param dirFile
	 *            - Path do arquivo.
	 * @param content
	 *            - Conteúdo a ser escrito no arquivo.
	 * 
	 * @throws Exception -
	 *             caso algum erro ocorra
	 */
	public static void createFile(String dirFile, String content) throws Exception {
		File fileDat = new File(dirFile);
		createFile(fileDat, content);
	}

	/**
	 * Cria um arquivo vazio. Se for passado o conteúdo, este será escrito no
	 * arquivo.
	 * 
	 * @param fileDat -
	 *            objeto do tipo <tt>File</tt> representando o arquivo a ser
	 *            criado.
	 * @param content
	 *            - Conteúdo a ser escrito no arquivo.
	 * 
	 * @throws Exception
	 *             - caso algum erro ocorra
	 */
	public static void createFile(File fileDat, String content) throws Exception {
		// The file is truncated and rewritten even when it already exists. A null content leaves
		// an empty file; an error writing the content is thrown.
		if (!fileDat.exists()) {
			try {
				fileDat.createNewFile();
			} catch (Exception ex) {
				throw new Exception("Erro criando o arquivo " + fileDat.getName());
			}
		}
		BufferedWriter buf = null;
		FileOutputStream fout = new FileOutputStream(fileDat);				
		try { 		
			// Content is encoded as ISO-8859-1; characters outside that charset are replaced when
			// written.
			buf = new BufferedWriter(new OutputStreamWriter(fout, "ISO-8859-1"));
			if (content != null)
				buf.write(content);						
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (buf != null) {
				try {
					buf.close();					
				} catch (Exception e) {
					throw new Exception("Erro criando o arquivo " + fileDat.getName());
				}
			}
			// fout is closed again after buf.close() has already closed it through the writer
			// chain; closing twice is harmless for FileOutputStream.
			fout.close();
			fout = null;
		}
	}

	/**
	 * Cria um arquivo de imagem. Se for passado um conteúdo do tipo imagem,
	 * este será escrito no arquivo.
	 * 
	 * @param pathImage
	 *            - Path do arquivo.
	 * @param image
	 *            - Conteúdo a ser escrito no arquivo. Se for null nada é feito.
	 */
	public static void createImage(final String pathImage, final byte [] image) {
		File fileImage = new File(pathImage);
		boolean ok = false;
		if (fileImage.exists()) {
			ok = false;
		}
		// A null image returns before any file is created; an existing file is overwritten.
		if(image == null) return;
		if (!fileImage.exists()) {
			try {
				ok = fileImage.createNewFile();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		FileOutputStream fOS = null;
		
		try {
			
			fOS = new FileOutputStream(fileImage);
			fOS.write(image);			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (fOS != null){
				try {
					fOS.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Cria um diretório.
	 * 
	 * @param path
	 *            -
	 * 
	 * @throws Exception -
	 *             caso algum erro ocorra
	 */
	public static void createDir(String path) throws Exception {
		File dir = new File(path);
		if (!dir.exists()) {
			try {
				// mkdir creates only the last level and returns false rather than throwing if the
				// parent is missing, so that failure is silent.
				dir.mkdir();
			} catch (Exception ex) {
				throw new Exception("Erro criado o diretório " + path);
			}
		}
	}

	/**
	 * Copia todo o conteúdo do diretório origem para o diretório destino. Suba
	 * diretórios também serão copiados.
	 * 
	 * @param oldDir
	 *            - diretório orige.
	 * @param newDir
	 *            - diretório destino.
	 * 
	 * @throws IOException -
	 *             caso algum erro ocorra.
	 */
	public static void copyDir(File oldDir, File newDir) throws IOException {
		File file;
		File newFile;
		File[] files = oldDir.listFiles();
		newDir.mkdir();
		for (int i = 0; files != null && i < files.length; i++) {
			file = files[i];
			newFile = new File(newDir.getAbsolutePath() + File.separator + file.getName());
			if (file.isDirectory()) {
				newFile.mkdir();
				copyDir(file, newFile);
			} else {
				copyFile(file, newFile);
			}
		}
	}

	/**
	 * Copia o conteúdo de um arquivo para outro.
	 * 
	 * @param oldFile
	 * @param newFile
	 * @throws IOException - caso algum erro ocorra na copia.
	 */
	public static void copyFile(File oldFile, File newFile) throws IOException {
		try {
			if (!newFile.exists()) {
				try {
					newFile.createNewFile();
				} catch (Exception ex) {
					throw new Exception("Erro de criando o arquivo " + newFile);
				}
			}
			FileOutputStream fOS     = null;
			FileInputStream  fIn     = null;
			
			try {
				fOS = new FileOutputStream(newFile);
				fIn = new FileInputStream(oldFile);				
				byte[] buf = new byte[1024];
				int len;
				while ((len = fIn.read(buf)) >= 0) {
					fOS.write(buf, 0, len);
				}
				fOS.close();
				fOS = null;
				fIn.close();
				fIn = null;				
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}finally{
				if (fIn != null){
					fIn.close();
				}
				if (fOS != null){
					try {
						fOS.close();
					} catch (Exception e) {						
						throw new Exception("Erro copiando o arquivo " + newFile);
					}
				}				
			}			
		} catch (Exception e1) {

			e1.printStackTrace();
			throw new IOException("Erro copiando o arquivo " + newFile, e1);
		}
		
	}

	/**
	 * Carrega o arquivo.
	 * 
	 * @param arqName -
	 *            path completo do arquivo.
	 * 
	 * @return String - o conteúdo do arquivo lido.
	 */
	public static String loadFile(String arqName) {
		File arq = new File(arqName);
		if (arq.exists()) {
			return loadFile(arq);
		} else
			return ("");
	}

	/**
	 * Carrega o arquivo.
	 * 
	 * @param arq
	 *            - o objeto do tipo <tt>File</tt> representando o arquivo a
	 *            ser lido.
	 * @return String - o conteúdo do arquivo lido.
	 */
	public static String loadFile(File arq) {
		FileInputStream fIn  = null;
		StringBuffer    s    = new StringBuffer();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[]          buf  = null;		
		
		try {
			if (!arq.exists()) {
				return null;
			}
			
			fIn   = new FileInputStream(arq);
			buf   = new byte[1024];
			int len   = 0;
			// the bytes are decoded at once, so a character split between two reads stays whole
			while ((len = fIn.read(buf)) >= 0) {
				bytes.write(buf, 0, len);
			}
			s.append(bytes.toString());
			fIn.close();
			fIn  = null;
			buf  = null;
			
		} catch (Exception e) {
			try {
				if (fIn != null){
					fIn.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return null;
		}
		return s.toString();
	}

	/**
	 * Cria um arquivo serializável.
	 * 
	 * @param fileName
	 *            String - path do arquivo a ser criado.
	 * @param object
	 *            Object - objeto que será serializado, este objeto deve ser
	 *            serializável.
	 * @throws Exception
	 *             - se ocorrer algum erro ao criar o arquivo. Cada caso será
	 *             retornado um tipo de exception diferente.
	 * 
	 * 
	 */
	public static void createFileSerialized(String fileName, Object object) throws Exception {
		
		try {
			File fileDat = new File(fileName);
			if (!fileDat.exists()) {
				try {
					fileDat.createNewFile();
				} catch (Exception ex) {
					throw new Exception("Erro de criando o arquivo " + fileName);
				}
			}
			FileOutputStream 	fOS    		= null;
			ObjectOutputStream 	objOut 		= null;
			try {
				fOS    = new FileOutputStream(fileDat);
				objOut = new ObjectOutputStream(fOS);
				objOut.writeObject(object);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}finally{
				// objOut is closed first, so the data it still holds reaches the file before fOS
				// is closed.
				if (objOut != null){
					try {
						objOut.close();
					} catch (Exception e) {
						throw new Exception("Erro criado de ObjectOutputStream o arquivo " + fileName);
					}
				}
				if (fOS != null){
					try {
						fOS.close();
					} catch (Exception e) {
						throw new Exception("Erro criado de IO o arquivo " + fileName);
					}
				}
			}			
		} catch (Exception e1) {
			e1.printStackTrace();
			throw e1;
		}
		
		
	}

	/**
	 * Lê o arquivo serializado, usando Serializable. O nome do arquivo e o
	 * local onde este se encontra deve ser passado.
	 * 
	 * @param fileName
	 * @return Object
	 * @throws Exception
	 *             - se ocorrer algum erro ao ler o arquivo.
	 * 
	 */
	public static Object readSerializedFileByName(String fileName) throws Exception {
		File file = new File(fileName);
		return readSerializedFile(file);
	}

	/**
	 * Lê o arquivo serializado, usando Serializable.
	 * 
	 * @param file
	 * @return Object
	 * @throws Exception
	 *             - se ocorrer algum erro ao ler o arquivo.
	 * 
	 */
	public static Object readSerializedFile(File file) throws Exception {
		FileInputStream fin = new FileInputStream(file);
		try {
			ObjectInputStream in = new ObjectInputStream(fin);
			Object object = in.readObject();
			return object;
		} finally {
			fin.close();
		}
	}

	/**
	 * Lê um arquivo qualquer, definido pelo nome. Se o arquivo lido não existir
	 * retorna null.
	 * 
	 * @param fileName
	 * @return String
	 * @throws IOException
	 */
	public static String safeReadFile(String fileName) throws IOException {
		File active = new File(fileName);
		if (active.exists()) {
			return loadFile(active);
		} else
			return null;
	}

	/**
	 * Lê um arquivo qualquer, definido pelo nome. Se o arquivo lido não existir
	 * retorna null.
	 * 
	 * @param fileName
	 * @return String
	 * @throws IOException
	 */
	public static String readFile(String fileName) throws IOException {
		File active = new File(fileName);
		return loadFile(active);
	}

	/**
	 * Lê um arquivo qualquer. Se o arquivo lido não existir
	 * retorna null.
	 * 
	 * @param file
	 * @return String
	 * @throws IOException
	 */
	public static String readFile(File file) throws IOException {
		return loadFile(file);
	}

	/**
	 * Lê um arquivo retornando um array de bytes.
	 * 
	 * @param fileName
	 * @return byte[] - o conteúdo do arquivo, ou null se o arquivo não existir
	 * @throws IOException
	 */
	public static byte[] readFileByteArray(String fileName) throws IOException {
		File file = new File(fileName);
		if (file.exists()) {
			FileInputStream in = new FileInputStream(file);
			int i = -1;
			ArrayList aList = new ArrayList();
			try {
				while ((i = in.read()) != -1) {
					aList.add(new Byte((byte) i));
				}
			} finally {
				in.close();
			}
			byte[] byteArray = new byte[aList.size()];
			for (int j = 0; j < aList.size(); j++) {
				byteArray[j] = (((Byte) aList.get(j)).byteValue());
			}
			return byteArray;
		}
		return null;
	}

	/**
	 * Remove os arquivos que possuem a extenção .tmp
	 * 
	 * @param path
	 *            - a pasta onde vai ser feito a busca dos arquivos tmp
	 */
	public static void deleteTmpFromPath(String path) {
		File tmpDir = new File(path);
		if (tmpDir.isDirectory()) {
			String[] tempFiles = tmpDir.list(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith(".tmp");
				}
			});
			// list returns null if the directory cannot be read; then there is nothing to delete.
			for (int i = 0; tempFiles != null && i < tempFiles.length; i++) {
				File tmpFile = new File(tmpDir, tempFiles[i]);
				tmpFile.delete();
			}
		}
	}

	/**
	 * Se a pasta não existir esse cria.
	 * 
	 * @param path -
	 *            pasta.
	 */
	public static void updateFolder(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdir();
		}
	}

	/**
	 * Delete a recursive folder.
	 * 
	 * @param path
	 *            -
	 */
	public static void deleteFolder(String path) {
		File f = new File(path);
		File[] list = f.listFiles();

		for (int i = 0; list != null && i < list.length; i++) {
			if (!list[i].isDirectory()) {
				list[i].delete();
			} else {
				deleteFolder(list[i].getAbsolutePath());
			}
		}
		f.delete();
		f = null;
		list = null;
	}

	/**
	 * Cria um arquivo vazio. Se for passado o conteúdo, este será escrito no
	 * arquivo.
	 * 
	 * @param path
	 *            - Path do arquivo.
	 * @param byteArray
	 *            - Conteúdo a ser escrito no arquivo. Se for null nada é feito.
	 */
	public static void createFileByteArray(String path, byte[] byteArray) {
		File file = new File(path);
		boolean ok = false;
		if (file.exists()) {
			ok = false;
		}
		if(byteArray == null) return;
		if (!file.exists()) {
			try {
				ok = file.createNewFile();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		FileOutputStream fOS = null;
		try {
			fOS = new FileOutputStream(file);
			fOS.write(byteArray);			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fOS != null) {
				try {
					fOS.close();
					fOS = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Método que acrescenta o texto informado no final do arquivo PARAM.
	 * 
	 * @param fileName 
	 * 			- arquivo a ser concatenado com o texto.
	 * @param text
	 * 			- o texto.
	 * @throws Exception
	 */
	public static void appendInFile(String fileName, String text) throws Exception{
		File fileDat = new File(fileName);
		if (!fileDat.exists()) {
			createFile(fileDat, "");
		} 
		BufferedWriter out   = null;
		FileWriter     file  = null;
		try {
			file = new FileWriter(fileDat, true);
			out = new BufferedWriter(file);
			out.write(text);
			out.flush();
			out.close();
			file.close();
			out = null;
			  file = null;
		
		} catch (Exception e) {
			if (file != null)
				file.close();
			out   = null;
			file  = null;
			e.printStackTrace();
			throw new Exception(e);
		}
	}
		
	/**
	 * Método deleta os arquivos que comeca com a string PARAM.
	 * 
	 * @param path
	 * 			- pasta pai.
	 * @param substr
	 * 			- filtro de arquivo, comecando com o PARAM.
	 */
	public static void deleteFilesStartingWith(String path, String substr) {
		File dir                  = new File(path);
		File[] fileList           = dir.listFiles();
		boolean result            = false;
		if (fileList != null){			
			for (int k = fileList.length - 1; k >= 0; --k) {
				File file = fileList[k];
				if (file.getName().startsWith(substr)) {
					result = file.delete();
					System.out.println("deleção do arquivo:" + file.getName() + " resultado:" + result);
				}
			}
		}		
		fileList = null;
	}
	
	/**
	 * Método renomeia os arquivos que comecam com a string PARAM, retirando
	 * esse prefixo do nome.
	 * 
	 * @param path
	 * 			- pasta pai.
	 * @param substr
	 * 			- filtro de arquivos, comecando por PARAM.
	 */
	public static void renameFilesStartingWith(String path, String substr) {
		File dir                  = new File(path);
		File [] fileList          = dir.listFiles();
		boolean result            = false;		
		File    fileDest          = null;
		if (fileList != null){					
			for (int k = fileList.length - 1; k >= 0; --k) {
				File file = fileList[k];
				if (file.getName().startsWith(substr)) {
					// The new name is path concatenated directly with the stripped name, so path
					// must end with a separator. An existing target is deleted first because
					// renameTo may fail when the target exists.
					fileDest = new File(path + file.getName().substring(substr.length()));
					if(fileDest.exists())
						fileDest.delete();
					result = file.renameTo(fileDest);
					log.debug("renomeando arquivo:" + file.getName() + " resultado:" + result);
				}
			}
			fileList = null;
		}else{
			log.warn("renameFiles path:" + path + " null");
		}		
	}
	
	/**
	 * Método para obter o nome do arquivo mais recente em um diretorio com nome iniciadocom "token"
	 * 
	 * @param String path
	 * 			- pasta pai
	 * @param String token
	 * 			- nome a ser encontrado no inicio do arquivo
	 * @return String lastModifiedFileName - nome do arquivo com "token" e mais recente date/time, null case nao encontre
	 */
	public static String getLatestFileName(String path, String token) {
		String lastModifiedFileName = null;
			// Diretorio
			File dir                  = new File(path);
			// lista com todos os arquivos do diretorio
			File[] fileList           = dir.listFiles();
			if (fileList != null){					
				Long lastModified = null;
				// para cada arquivo
				for (int k = 0; k < fileList.length; ++k) {
					// obter arquivo
					File file = fileList[k];
					if (file.getName().startsWith(token)) {
						if(lastModified == null){
							lastModified = file.lastModified();
							lastModifiedFileName= file.getName();
						}else{
							if(lastModified < file.lastModified()){
								lastModified = file.lastModified();
								lastModifiedFileName= file.getName();
							}
						}
					}
				}
			}
		return lastModifiedFileName;
	}

	
	/**
	 * Method to get the total size of the directory and all underneath itens, 
	 * in bytes.
	 * @param File dir
	 * @return long
	 */
	public static long getSizeInBytes(File dir) {
	    long ret = 0;
	    if(dir.listFiles() != null){
		    for (File f : dir.listFiles()) {
		        if(f.isDirectory()){
		            ret += getSizeInBytes(f);
		        }else{
		            ret += f.length();
		        }
		        
		    }
	    }
	    return ret;
	}
	
	/**
	 * Search all files whose name matches the regular expression inside the Directory
	 * and whose content contains the searched text.
	 * @param searched - the text to be searched in the files
	 * @param directory - the directory to search
	 * @param namePattern - regular expression for the files inside the Directory to check
	 * @return the matching files, sorted by last modification
	 */
	public static List<File> searchFilesWithStringInDir(String searched, File directory, String namePattern) {
			
			List<File> results = new ArrayList<File>();
			File[] files = directory.listFiles();
			long time = System.currentTimeMillis();
			try {
				for (int i = 0; i < files.length ; i++) {
					if (namePattern == null || files[i].getName().matches(namePattern)){
						String content = loadFile(files[i]);
						if (content != null && content.indexOf(searched) >= 0){
							results.add(files[i]);
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println(results.size() + " in time " +  (System.currentTimeMillis() - time ));
			Collections.sort(results,LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
			
			return results;
	}
	
	
	/**
	 * Clean the oldest Files from Directory
	 * @param directory - the Directory to check
	 * @param maxNumber - the max number of files to keep
	 */
	public static void cleanOlderFiles(File directory, int maxNumber) {
			
			File[] files = directory.listFiles();
			List<File> fileList = new ArrayList<File>();
			for (int j = 0; files != null && j < files.length ; j++) {
				fileList.add(files[j]);
			}
			Collections.sort(fileList,LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
			while (fileList.size() > maxNumber){
				fileList.get(0).delete();
				fileList.remove(0);
			}
			
	}
	
}
