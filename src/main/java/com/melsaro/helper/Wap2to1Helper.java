package com.melsaro.helper;

import com.melsaro.util.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

public class Wap2to1Helper {

	/**
	 * Each entry is a regex removed with String.replaceAll. Without DOTALL, a "<form.*?</form>"
	 * that spans lines is not matched.
	 */
	private static String[] removeList = { "<form.*?</form>",
			"onchange=\".*?\"", "onblur=\".*?\"", "onfocus=\".*?\"",
			"onclick=\".*?\"", "</?h[1-9].*?>", "</?li.*?>", "</?ul.*?>",
			"<table.*?>", "</table>", "<font.*?>", "</font>", "<td.*?>",
			"</td>", "<tr.*?>", "</tr>", "<style.*?>", "</style>",
			"style=\".*?\"", "class=\".*?\"" };

	/**
	 * Each pair is applied in turn with String.replaceAll, so the left side is a regex and the
	 * order is significant. The names such as "div", "body" and "span" are replaced only right after
	 * a '<' or "</", so text and links keep them. Without DOTALL, ".*?" never crosses a line break.
	 */
	private static String[][] replaceTagList = new String[][] {
			{ "\\t", " " },
			{ "\"/>", "\" />" },
			{ "<div", "<p" }, { "</div", "</p" },
			{ "<html", "<wml" }, { "</html", "</wml" },
			{ "<body", "<card" }, { "</body", "</card" },
			{ "<span", "<p" }, { "</span", "</p" },

			{ "<html.*?>", "<html>" }, { "<body.*?>", "<body>" },

			{ "\\|", "" },

			// Desmancha alguns problemas de tags mal feitas comuns
			{ "<</b>", "</b>" }, { "</b>>+", "</b>" },
			{ "<<b>", "<b>" }, { "<b>>+", "<b>" },
			{ "<<", "<" }, { ">>", ">" },

			// Tira tag de style que está em toda a página
			{ "style=\".*?\"", "" }, { "<style.*?</style>", "" },

			// Remove espaços adicionais com (&nbsp;)
			{ "Pr&#243;ximo >", "Pr&#243;ximo" },
			{ "< Anterior", "Anterior" }, { "<&nbsp;", "" },
			{ "&nbsp;>", "" }, { "&nbsp;", "" },

			{ "< ?b ?>", "<b>" },
			{ "< ?/b ?>", "</b>" },
			{ "\\$", "&#36;" },

			// Corrige Palavras com acentos mal convertidas.
			{ "&aacute;", "&#225;" }, { "&eacute;", "&#233;" },
			{ "</b>.*?Di&#225;rias:.*?</b>", "" }, { "»", "" },
			{ "\\+", "" },

			// Trata possiveis espaços depois do < nas imagens e nos links
			{ "< ?img", "<img" }, { "< ?br", "<br" },
			{ "< ?a", "<a" },

			{ "< ?p[^>]*>", "<p>" }, { "border=[0-9]", "" },
			{ "border=\".*?\"", "" }, { "|", "" },
			{ "<!--.*?-->", "" }, // Retira no html os comentários
			{ "<form .*?</form>", "" },

			// Tags de ênfase não funcionam corretamente nos celulares
			{ "&Iacute;", "&#205;" }, { "&iacute;", "&#237;" },
			{ "</?strong>", "" }, { "</?small>", "" } };

	/**
	 * Rewrites every token starting with targetTag into a self-closing form. A "/>" in the
	 * token becomes '>', then each '>' becomes "/>".
	 */
	private static List<String> fixNotClosedTag(List<String> tokenList,
			String targetTag) {
		// Tags como img, que não devem possuir tag de fechamento
		// Tratamento do erro: mal formação de tag única
		// Causa do erro: aparecimento de caracter / no final da tag
		// Exemplo:
		// <img src="/resource_centercd/45/45/image%2F275-2.jpg" />
		// Fix:
		// <img src="/resource_centercd/45/45/image%2F275-2.jpg" />

		for (int i = 0; i < tokenList.size(); i++) {
			String tag = tokenList.get(i);
			if (tag.startsWith(targetTag)) {
				tag = tag.replace("/>", ">");
				tag = tag.replace(">", "/>");
				tokenList.set(i, tag);
			}
		}
		return tokenList;
	}

	/**
	 * Wraps each text token that lies outside an openTag…closeTag pair. Tokens starting with '<'
	 * are skipped, so inserted tags and existing markup are never wrapped.
	 */
	private static List<String> fixNotCoveredText(List<String> tokenList,
			final String openTag, final String closeTag) {
		// Tratamento dos erros: Texto(s) sem cobertura de tag
		// Causa do erro: dado tratado não é devidamente cliável
		// Exemplo:
		// <strong>Prêmio UNESCO-Austral de Educação de Qualidade</strong>,
		// Instituo de Investigaciones de Biologia Marin, da Argentina, entre
		// outras instituições.(A segunda parte destes prêmios se encerrará com
		// o anúncio doa vencedores a ser feito, em São Francisco, na próxima
		// semana.)
		// Fix:
		// <strong>Prêmio UNESCO-Austral de Educação de Qualidade</strong>,
		// <p>Instituo de Investigaciones de Biologia Marin, da Argentina, entre
		// outras instituições.(A segunda parte destes prêmios se encerrará com
		// o anúncio doa vencedores a ser feito, em São Francisco, na próxima
		// semana.)</p>

		for (int i = 0; i < tokenList.size(); i++) {
			String tag = tokenList.get(i);
			// ignora modificações anteriormente feitas
			if (!tag.startsWith("<")) {
				int errorIndex = isTagNotCovered(tokenList, tag, openTag,
						closeTag);
				if (errorIndex != -1) {
					// The closer goes in before the opener so that errorIndex still points at the
					// text. After both inserts, the loop moves past the new tokens because the
					// list grew by two.
					tokenList.add((errorIndex + 1), closeTag);
					tokenList.add(errorIndex, openTag);
				}
			}
		}
		return tokenList;
	}

	/**
	 * Wraps each uncovered testOpenTag in openTag and closeTag. When testCloseTag is given and found
	 * after it, the close goes after the next testCloseTag, so the whole element is wrapped.
	 * Otherwise only the single token is wrapped.
	 */
	private static List<String> fixNotCoveredTag(List<String> tokenList,
			final String testOpenTag, final String testCloseTag,
			final String openTag, final String closeTag) {
		// Tratamento dos erros: Texto(s) sem cobertura de tag.
		// Causa do erro: dado tratado não é devidamente cliável.
		// Exemplo:
		// <a href="#" >balé neoclássico</a>, <strong>hip hop</strong>,
		// <strong>rock</strong>, nos EUA e <a href="#" >na Europa</a>.)
		// Fix:
		// <p><a href="#" >balé neoclássico</a>, <strong>hip hop</strong>,
		// <strong>rock</strong>, nos EUA e <a href="#" >na Europa</a>.)</p>

		int maior = 0;
		while (isTagNotCovered(tokenList, testOpenTag, openTag, closeTag) >= 0) {
			int errorIndex = isTagNotCovered(tokenList, testOpenTag, openTag,
					closeTag);
			// procura aonde e permitido ou não tag
			if (testCloseTag != null) {
				int notAllowedCloseTagIndex = indexOf(tokenList, testCloseTag,
						errorIndex);
				// with no closer after it, only the token itself is wrapped
				if (notAllowedCloseTagIndex == -1)
					notAllowedCloseTagIndex = errorIndex;
				if(notAllowedCloseTagIndex>maior){
					maior = notAllowedCloseTagIndex;
				}
				if (notAllowedCloseTagIndex != -1) {
					// The closer is inserted first, at the higher index, so errorIndex is still
					// correct for the opener inserted next.
					tokenList.add((notAllowedCloseTagIndex + 1), closeTag);
					tokenList.add(errorIndex, openTag);
				}
			} else {
				// Same order as above. Inserting the opener first would shift the token and put
				// the closer in the wrong place.
				tokenList.add((errorIndex + 1), closeTag);
				tokenList.add(errorIndex, openTag);
			}
		}
		return tokenList;
	}

	/**
	 * Joins the tokens with no separator. Text tokens keep their own spacing, but tag tokens were
	 * trimmed by tokenize.
	 */
	private static String serialize(List<String> tokenList) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tokenList.size(); i++) {
			sb.append(tokenList.get(i));
		}
		String temp = sb.toString();
		sb = null;
		return temp;
	}

	/**
	 * The match is a case-insensitive prefix match. That is why callers pass "<a " with a space,
	 * so that the prefix does not match "</a>" or other tags starting with "a".
	 */
	private static int indexOf(List<String> tokenList, String tag, int init) {
		for (int i = init; i < tokenList.size(); i++) {
			String token = tokenList.get(i);
			if (token.toLowerCase().startsWith(tag.toLowerCase()))
				return i;
		}
		return -1;
	}

	/**
	 * Scans backwards from init inclusive. init must be a valid index, or get throws.
	 */
	private static int lastIndexOf(List<String> tokenList, String tag, int init) {
		for (int i = init; i >= 0; i--) {
			String token = tokenList.get(i);
			if (token.toLowerCase().startsWith(tag.toLowerCase()))
				return i;
		}
		return -1;
	}

	/**
	 * Returns the index of the first testTag token that is not inside an openTag…closeTag pair, or
	 * -1. For a token list like ["<p>", "x", "</p>", "<a href>"], the result is 3, because the
	 * nearest opener before it has already been closed.
	 */
	private static int isTagNotCovered(List<String> tokenList,
			final String testTag, final String openTag, final String closeTag) {
		int index = 0;
		do {
			int firstTest = indexOf(tokenList, testTag, index);
			if (firstTest == -1)
				break;
			int lastOpen = lastIndexOf(tokenList, openTag, firstTest);
			int lastClose = lastIndexOf(tokenList, closeTag, firstTest);
			// No opener before the token, or the last closer comes after the last opener, means
			// the token sits outside any pair.
			if ((lastOpen == -1) || (lastClose > lastOpen))
				return firstTest;
			int firstOpen = indexOf(tokenList, openTag, firstTest);
			int firstClose = indexOf(tokenList, closeTag, firstTest);
			// There is no closer after the token, or another opener comes before it, so the pair
			// around the token is not closed.
			if ((firstClose == -1) || (firstOpen != -1 && firstOpen < firstClose)) {
				return firstTest;
			}
			index = firstClose + 1;
		} while (index < tokenList.size());
		return -1;
	}

	/**
	 * Returns the index of the first notAllowedOpenTag found strictly between the first openTag
	 * and its following closeTag, or -1. The search for the inner tag starts at firstOpen + 1, so
	 * when openTag equals notAllowedOpenTag the opener does not find itself.
	 */
	private static int isAllowedTagBetweenOpenAndClose(List<String> tokenList,
			final String openTag, final String closeTag,
			final String notAllowedOpenTag) {
		int index = 0;
		do {
			int firstOpen = indexOf(tokenList, openTag, index);
			int firstClose = indexOf(tokenList, closeTag, index);
			int firstNotAllowed = indexOf(tokenList, notAllowedOpenTag, firstOpen + 1);
			if ((firstOpen == -1) || (firstClose == -1) || (firstNotAllowed == -1))
				break;
			if ((firstOpen < firstNotAllowed) && (firstClose > firstNotAllowed))
				return firstNotAllowed;
			index = firstClose + 1;
		} while (index < tokenList.size());
		return -1;
	}

	/**
	 * Returns the index of an open tag that has no later closer, or of a closer that has no
	 * opener, or -1. Pairs are taken in order as first open and first close from the current
	 * index.
	 */
	private static int isTagAlone(List<String> tokenList, final String openTag,
			final String closeTag) {
		int index = 0;
		do {
			int firstOpen = indexOf(tokenList, openTag, index);
			int firstClose = indexOf(tokenList, closeTag, index);
			if ((firstOpen == -1) && (firstClose == -1))
				break;
			if (((firstOpen != -1) && (firstClose == -1))
					|| (((firstOpen == -1) && (firstClose != -1))))
				return (firstOpen != -1) ? firstOpen : firstClose;
			// a closer before the next opener has no opener
			if (firstClose < firstOpen)
				return firstClose;
			index = firstClose + 1;
		} while (index < tokenList.size());
		return -1;
	}

	/**
	 * Repeats until isTagAlone finds nothing. In deletion mode each pass removes one unpaired
	 * token; otherwise it inserts the missing partner next to it.
	 */
	private static List<String> fixIncompleteTags(List<String> tokenList,
			final String openTag, final String closeTag, boolean isDeletion) {
		// Tratamento dos erros: tag a (abertura ou fechamento sem par
		// correspondente)
		// Causa do erro: mal formação de tags .
		// Exemplo:
		// Espero que tenham gostado.<p></a></p>
		// Fix:
		// Espero que tenham gostado.<p></p>

		while (isTagAlone(tokenList, openTag, closeTag) >= 0) {
			int errorIndex = isTagAlone(tokenList, openTag, closeTag);
			if (isDeletion) {
				tokenList.remove(errorIndex);
			} else {
				if (tokenList.get(errorIndex).toLowerCase()
						.startsWith(openTag.toLowerCase()))
					tokenList.add((errorIndex + 1), closeTag);
				else
					tokenList.add(errorIndex, openTag);
			}
		}
		return tokenList;
	}

	/**
	 * Repeats while a notAllowedOpenTag sits inside an openTag…closeTag pair. It removes the inner
	 * opener and, when one is given, the next matching closer after it.
	 */
	private static List<String> fixTagInsideTag(List<String> tokenList,
			final String openTag, final String closeTag,
			final String notAllowedOpenTag, final String notAllowedCloseTag) {
		// Tratamento dos erros: tag dentro de tag
		// Causa do erro: mal formação, erro de digitação .
		// Exemplo:
		// <b><b><p><p>Covid25</b>Covokr</p></p></b></b>
		// Fix:
		// <b>Covid25<p></p></b>

		while (isAllowedTagBetweenOpenAndClose(tokenList, openTag, closeTag, notAllowedOpenTag) != -1) {
			int errorIndex = isAllowedTagBetweenOpenAndClose(tokenList,
					openTag, closeTag, notAllowedOpenTag);
			// procura aonde é permitido ou não tag
			if (errorIndex != -1) {
				if (notAllowedCloseTag != null) {
					int notAllowedCloseTagIndex = indexOf(tokenList,
							notAllowedCloseTag, errorIndex);
					if (notAllowedCloseTagIndex != -1) {
						// The closer is removed first because its index is higher than errorIndex.
						// Removing the opener first would shift the closer down by one.
						tokenList.remove(notAllowedCloseTagIndex);
					}
				}
				tokenList.remove(errorIndex);
			}
		}
		return tokenList;
	}

	/**
	 * Removes single tokens such as "<br/>" that fall inside an openTag…closeTag pair, one per
	 * pass, until none are left.
	 */
	private static List<String> fixSingleTagInsideTag(List<String> tokenList,
			final String openTag, final String closeTag,
			final String notAllowedTag) {
		// Tratamento dos erros: tag ígora- inplementação genérica.
		// Causa do erro: mal formação, erro de digitação .
		// Fix:
		// <a href=""><br/>Covid25</a>
		while (isAllowedTagBetweenOpenAndClose(tokenList, openTag, closeTag,
				notAllowedTag) != -1) {
			int errorIndex = isAllowedTagBetweenOpenAndClose(tokenList,
					openTag, closeTag, notAllowedTag);
			if (errorIndex != -1) {
				tokenList.remove(errorIndex);
			}
		}
		return tokenList;
	}

	/**
	 * Splits the text into alternating tag tokens and text tokens. Tag tokens are trimmed, but
	 * text tokens keep their spaces. Text after the last '>' is never added to the list, and
	 * neither is a string with no '<' or no '>'.
	 */
	private static List<String> tokenize(String temp) {
		List<String> tokenList = new ArrayList<String>();
		while ((temp.indexOf("<") >= 0) && (temp.indexOf(">") >= 0)
				&& ((temp.indexOf("<") < temp.indexOf(">"))
				|| ((temp.indexOf("<") != 0) && (temp.indexOf(">") < temp
						.indexOf("<"))))) {
			int posIni = temp.indexOf("<");
			int posEnd = temp.indexOf(">");

			if (posIni == 0) {
				// Marcação
				tokenList.add(temp.substring(0, (posEnd + 1)).trim());
				temp = temp.substring(posEnd + 1);

			} else {
				// Texto
				tokenList.add(temp.substring(0, posIni));
				// A '>' that appears before the next '<' is a stray. The text before '<', stray
				// included, is kept once, and the scan resumes at that '<'.
				if (posEnd > posIni) {
					tokenList
							.add(temp.substring(posIni, (posEnd + 1)).trim());
					temp = temp.substring(posEnd + 1);
				} else {
					temp = temp.substring(posIni);
				}

			}

		}

		return tokenList;
	}

	/**
	 * Builds the WML prolog. The title is taken from the first "<title>…</title>" in the whole
	 * text and becomes a title attribute on every "<card" tag. Everything before "<card" is
	 * dropped, including the original head.
	 */
	private static String headWap2ToWap1(String bodyTextString) {
		String[] bodyTextSplit = bodyTextString.split("\n");
		int i;
		String contentTitle = "";
		for (i = 0; i < bodyTextSplit.length; i++) {
			if (bodyTextSplit[i].matches(".*?<title>.*?")) {

				int titleIndexBegin = bodyTextString.indexOf("<title>");
				int titleIndexEnd = bodyTextString.indexOf("</title>");
				// The offset 7 is the length of "<title>", so the title text starts right after
				// the tag.
				contentTitle = "title=\"" + bodyTextString.substring(titleIndexBegin + 7, titleIndexEnd).trim() + "\"";
			}
		}
		// If there is no "<card", indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		bodyTextString = bodyTextString.substring(bodyTextString.indexOf("<card"));
		bodyTextString = bodyTextString.replaceAll("<head>,*?</head>", "");

		String wml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "<!DOCTYPE wml "
				+ "PUBLIC \"-//WAPFORUM//DTD WML 1.1//EN\" " + "\"http://www.wapforum.org/DTD/wml_1.1.xml\">\n";
		String head = "\n<wml><head><meta http-equiv=\"Cache-Control\" content=\"max-age=0\"/>\n"
				+ "<meta http-equiv=\"Cache-Control\" content=\"no-cache\"/></head>\n";
		
		bodyTextString = bodyTextString.replaceAll("<card.*?>","<card "+contentTitle+ ">");

		bodyTextString = wml + head + bodyTextString;
		return bodyTextString;
	}

	/**
	 * Escapes a '<' as "&#60;" when another '<' comes before the next '>'. This keeps a literal
	 * '<' in text from being read as a tag start by tokenize. The number of scans equals the
	 * number of lines that contain '<', not the number of '<' characters.
	 */
	private static String treatTagMarker(String bodyTextString) {
		int tagMarkLeftA = 0, tagMarkRightA = 0;
		int tagMarkLeftB = 0, tagMarkRightB = 0;
		int c, numOccurTagLeft = 0, s;

		StringBuffer bodyText = new StringBuffer(bodyTextString);

		String[] bodyTextSplit = bodyText.toString().split("\n");
		for (c = 0; c < bodyTextSplit.length; c++) {
			if (bodyTextSplit[c].matches(".*?<.*?")) {
				numOccurTagLeft++;
			}
		}
		for (s = 0; s < numOccurTagLeft; s++) {
			tagMarkRightA = bodyText.indexOf(">", tagMarkLeftB);
			tagMarkLeftA = bodyText.indexOf("<", tagMarkRightA + 1);
			tagMarkRightB = bodyText.indexOf(">", tagMarkRightA + 1);
			tagMarkLeftB = bodyText.indexOf("<", tagMarkLeftA + 1);

			if (tagMarkLeftA < tagMarkLeftB && tagMarkLeftB < tagMarkRightB) {
				// This replaces one character with five, so later indexes in the buffer shift by
				// four. Each scan starts from the positions it just found.
				bodyText.replace(tagMarkLeftA, tagMarkLeftA + 1, "&#60;");
			}
		}

		return bodyText.toString();
	}
	
	/**
	 * Normalises the ampersands inside every href= and src= value, up to the next '>'. It first
	 * collapses "&amp;" to "&" and then escapes every "&" that does not start an entity such as
	 * "&#237;", so entities that are already escaped are not doubled. For example,
	 * "a=1&amp;b=2&c" becomes "a=1&amp;b=2&amp;c".
	 */
	private static String fixEampLinks(String html) {
		int index = 0;
		int indexInitial,indexFinal;
		//Fix hrefs
		while (index < html.length()) {
			indexInitial = html.indexOf("href=", index);
			if(indexInitial==-1){
				break;
			}
			indexFinal = html.indexOf(">", indexInitial);
			// The prefix and the suffix are kept as they are. Only the slice from "href=" up to,
			// but not including, the '>' is rewritten.
			html = html.substring(0,indexInitial)+html.substring(indexInitial,indexFinal).replaceAll("&amp;", "&").replaceAll("&(?!#?\\w+;)","&amp;")+
			html.substring(indexFinal);
			index = indexFinal+1;
		}
		index = 0;
		
		//Fix srcs
		while (index < html.length()) {
			indexInitial = html.indexOf("src=", index);
			if(indexInitial==-1){
				break;
			}
			indexFinal = html.indexOf(">", indexInitial);
			html = html.substring(0,indexInitial)+html.substring(indexInitial,indexFinal).replaceAll("&amp;", "&").replaceAll("&(?!#?\\w+;)","&amp;")+
			html.substring(indexFinal);
			index = indexFinal+1;
		}
		return html;
	}

	/**
	 * Runs before replaceTags, while tag names are still the HTML ones that the patterns expect.
	 */
	private static String removeTags(String html) {
		for (int i = 0; i < removeList.length; i++) {
			String removeTag = removeList[i];
			html = html.replaceAll(removeTag, "");
		}
		return html;
	}

	private static String replaceTags(String html) {
		// Passo de substituicao de tags usando regex
		for (int i = 0; i < replaceTagList.length; i++) {
			String removeTag = replaceTagList[i][0];
			String putTag = replaceTagList[i][1];
			html = html.replaceAll(removeTag, putTag);
		}
		return html;
	}

	/**
	 * Adds an empty required attribute, for example property="", right after the tag prefix when
	 * the token does not contain the property name anywhere. Because tag includes its trailing
	 * space, "<a x>" becomes "<a href=\"\" x>".
	 */
	private static List<String> completeTags(List<String> tokenList,
			final String tag, final String property) {
		// Tratamento dos erros: alguns atributos especificos são
		// obrigatórios invalidando Wml se você não coloca-los
		// (Modificação vai deixar <a href=""> vazio para que não seja
		// erro)

		for (int i = 0; i < tokenList.size(); i++) {
			String token = tokenList.get(i);
			if (token.toLowerCase().startsWith(tag.toLowerCase())
					&& !token.toLowerCase().contains(property.toLowerCase())) {
				tokenList.set(i, token.replace(tag, tag + property + "=\"\" "));
			}
		}
		return tokenList;
	}

	/**
	 * Strips the attribute in three passes: first the quoted form, then an unquoted value up to a
	 * space, then any leftover bare name.
	 */
	private static List<String> removeAttributeFromTag(List<String> tokenList,
			final String tag, final String property) {
		// Remove o atributo informado das tags indicadas
		// Exemplo:
		// <img src="a.gif" title="x"/>
		// Fix:
		// <img src="a.gif" />

		for (int i = 0; i < tokenList.size(); i++) {
			String token = tokenList.get(i);
			if (token.toLowerCase().startsWith(tag.toLowerCase())
					&& token.toLowerCase().contains(property.toLowerCase())) {
				tokenList
						.set(i, token
								.replaceAll(property + "=\".*?\"", "")
								.replaceAll(property + "=.*? ", "")
								.replaceAll(property, ""));
			}
		}
		return tokenList;
	}

	/**
	 * Runs the whole conversion as a fixed pipeline. String passes come first, then token passes.
	 * If any step throws, the exception is printed and the method returns the text as it stood
	 * after the last step that finished, not the original input.
	 */
	public static String convert(String xhtml) {

		String html = xhtml;

		try {
			html = removeTags(html);
			html = replaceTags(html);
			html = fixEampLinks(html);
			// Needs the "<card" produced by the body-to-card entry in replaceTags. Without it,
			// headWap2ToWap1 throws and convert returns the partly converted text.
			html = headWap2ToWap1(html);
			html = treatTagMarker(html);
			
			html = CommonFunctions.trimMetaLanguage(html);

			// From here on, the fixes work on a token list of tags and text runs. Every token pass
			// below both mutates and returns the same list.
			List<String> tokenList = tokenize(html);

			tokenList = completeTags(tokenList, "<a ", "href");
			tokenList = completeTags(tokenList, "<img ", "src");
			tokenList = completeTags(tokenList, "<img ", "alt");
			tokenList = removeAttributeFromTag(tokenList, "<img ", "title");
			// Removendo aninhamento de mesmas tags.
			tokenList = fixTagInsideTag(tokenList, "<p>", "</p>", "<p>", "</p>");
			tokenList = fixTagInsideTag(tokenList, "<b>", "</b>", "<b>", "</b>");
			tokenList = fixTagInsideTag(tokenList, "<a ", "</a>", "<a ", "</a>");
			tokenList = fixTagInsideTag(tokenList, "<a ", "</a>", "<b>", "</b>");
			// <p> dentro de <a> faria fixNotCoveredTag cobrir o mesmo link para sempre.
			tokenList = fixTagInsideTag(tokenList, "<a ", "</a>", "<p>", "</p>");
			// Removendo erros de tags
			tokenList = fixIncompleteTags(tokenList, "<p>", "</p>", true);
			tokenList = fixIncompleteTags(tokenList, "<b>", "</b>", true);
			tokenList = fixIncompleteTags(tokenList, "<a ", "</a>", true);
			serialize(tokenList);
			// Cobrindo com <p> tags e textos que não foram "cobertos"
			tokenList = fixNotCoveredTag(tokenList, "<a", "</a>", "<p>", "</p>");
			tokenList = fixNotCoveredTag(tokenList, "<img", null, "<p>", "</p>");
			tokenList = fixNotCoveredTag(tokenList, "<br", null, "<p>", "</p>");
			tokenList = fixNotCoveredText(tokenList, "<p>", "</p>");
			// Removendo erros de tags para tags que não deveriam ter fechamento.
			tokenList = fixNotClosedTag(tokenList, "<img");
			tokenList = fixNotClosedTag(tokenList, "<br");
			// Removendo tags de quebra de linha de dentro de alguma outra tag
			tokenList = fixSingleTagInsideTag(tokenList, "<a ", "</a>", "<br/>");
			
			html = serialize(tokenList);
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return html;

	}

	/**
	 * Prints a sample page before and after conversion.
	 */
	public static void main(final String[] args) {

		String html = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta id=\"portal\" name=\"viewport\"" + 
		" content=\"maximum-scale=1.0,width=320,initial-scale=1.0\"/>" + 
		"<title>Brisa - iPhone</title>" + 
		"<style type=\"text/css\"> .f1 { font-family: verdana, arial, sans-serif; font-size: small; text-decoration:none; } " + 
		".f2 { font-family: verdana, arial, sans-serif; font-size: small; text-decoration:none; } " + 
		".f3 { text-decoration:underline; font-size: small; } " + 
		"</style></head>" + 
		"<body style=\"text-decoration: none;text-align:center; margin: 0px; padding: 0px;\">" + 
		"<a href=\"http://203.0.113.10/wap2/brisaiphone\" class=\"f2\">" + 
		"<div id=\"top\" style=\"text-align:center; background-color: #A66998;\">" + 
		"<img src=\"i.do?iT=1&amp;iPC=261&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673329\" alt=\"\" border=\"0\"/></div></a>" + 
		"<div style=\"display:block; clear:both; margin:0; padding:0; border-top: #E5E7E6 1px solid; border-bottom: #E5E7E6 1px solid; height: 55px; width: 100%; background: url(&#39;i.do?iT=1&amp;iPC=251&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673331&#39;) repeat-x top left;\"><ul style=\"display:inline; margin:0; padding:0; width: 100%;\">" + 
		"<li style=\"display:inline; float:left; background:url(&#39;i.do?iT=1&amp;iPC=254&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673330&#39;) repeat-x top center; width:20%; text-align:center;\"><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5632727&amp;sC=98\" style=\"display:block;\"><img src=\"i.do?iT=1&amp;iPC=240&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673330\" alt=\"&#237;dolos\" title=\"&#237;dolos\" border=\"0\"/></a></li>" + 
		"<li style=\"display:inline; float:left; background:url(&#39;i.do?iT=1&amp;iPC=256&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673330&#39;) repeat-x top center; width:20%; text-align:center;\"><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5631526&amp;sC=98\" style=\"display:block;\"><img src=\"i.do?iT=1&amp;iPC=242&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673331\" alt=\"&#237;dolos\" title=\"&#237;dolos\" border=\"0\"/></a></li>" + 
		"<div style=\"height: 55px; display: inline; float: left; width: 38%; margin: 0px; padding: 0px;\"><li style=\"display:inline; float:left; background:url(&#39;i.do?iT=1&amp;iPC=255&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673333&#39;) repeat-x top center; width:50%; text-align:center; \"><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5632730&amp;sC=98\" style=\"display:block;\"><img src=\"i.do?iT=1&amp;iPC=241&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673333\" alt=\"&#237;dolos\" title=\"&#237;dolos\" border=\"0\"/></a></li>" + 
		"<li style=\"display:inline; float:left; background:url(&#39;i.do?iT=1&amp;iPC=251&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673333&#39;) repeat-x top center; width:50%; text-align:center;\"><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5331752&amp;sC=98\" style=\"display:block;\"><img src=\"i.do?iT=1&amp;iPC=237&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673333\" alt=\"&#237;dolos\" title=\"&#237;dolos\" border=\"0\"/></a></li></div>" + 
		"<div style=\"height: 55px; display: inline; float: left; width: 22%; margin: 0px; padding: 0px;\"><li style=\"display:inline; float:left; background:url(&#39;i.do?iT=1&amp;iPC=253&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673334&#39;) repeat-x top center; width: 100%; text-align:center\"><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5632733&amp;sC=98\" style=\"display:block;\"><img src=\"i.do?iT=1&amp;iPC=239&amp;iE=gif&amp;ssC=1721011&amp;iMW=228&amp;sC=98&amp;zz=1232028673334\" alt=\"&#237;dolos\" title=\"&#237;dolos\" border=\"0\"/></a></li></div></ul></div>" + 
		"<div style=\"padding: 10px; text-align: justify;\"><div style=\"background-color:#FFFFFF;text-align:left;\"><font style=\"color:#000000; font-size: medium; font-weight: bold;\" class=\"f2\"> Aprenda como mudar o seu layout no MySpace<br/>" + 
		"<img src=\"i.do?iT=3&amp;iPC=150413&amp;iSC=1&amp;iE=jpeg&amp;ssC=2268898&amp;iMW=122&amp;sC=98&amp;zz=1239734717515\" alt=\"\"/><br/><br/></font></div>" + 
		"<div style=\"background-color:#FFFFFF;text-align:left;\"><font style=\"color:#000000;text-align:left;\" class=\"f2\"><strong>1\u00ba passo:</strong> Para come&#231;ar, fa&#231;a login no<a href=\"http://www.myspace.com/\"><strong> MySpace</strong></a>" + 
		" (ou crie uma conta, caso ainda n&#227;o tenha) e clique em <b>perfil > personalizar</b>, na barra que fica no topo.<br/><br/>" + 
		"<img alt=\"\" src=\"http://img122.imageshack.us/img122/1356/perfilpersonalizar.gif\"/><br/><br/>" + 
		" Se voc&#234; usava o perfil 1.0, ele vai pedir para voc&#234; atualizar para a vers&#227;o 2.0. Clique no bot&#227;o <img alt=\"\" src=\"http://img244.imageshack.us/img244/2159/atualizar.gif\"/><br/><br/>" + 
		" Aparecer&#225; uma p&#225;gina com o seu perfil embaixo e um ret&#226;ngulo em cima. &#201; neste ret&#226;ngulo que voc&#234; vai customizar o seu perfil!<br/><br/>" + 
		"<strong>2\u00ba Passo:</strong> Em \"Selecionar Tema\", voc&#234; pode escolher um dos 93 temas prontos dispon&#237;veis no MySpace! Clique na setinha no canto direito para ver mais temas. <img alt=\"\" src=\"http://img502.imageshack.us/img502/1927/maistemasmyspace.png\"/>" + 
		"\u00a0 Exemplos de temas: <img src=\"http://img18.imageshack.us/img18/8062/screentemasmyspace.jpg\" alt=\"temas 2.0 myspace brisa\"/>" + 
		"<strong>3\u00ba\u00a0Passo: </strong>Depois de escolher um, clique em \"Alterar Layout\", l&#225; voc&#234; poder&#225; mudar a quantidade e a posi&#231;&#227;o das colunas e linhas dele. <img alt=\"\" src=\"http://img154.imageshack.us/img154/4232/layouts.gif\"/><br/><br/>" + 
		" Clicando em \"Editor Avan&#231;ado\" voc&#234; pode personalizar sua p&#225;gina um pouco mais, mudando as cores e as fontes! Essa parte &#233; muito importante, porque &#233; aqui que voc&#234; vai deixar o tema mais com a sua cara! <img alt=\"\" src=\"http://img513.imageshack.us/img513/5898/imgfundo.png\"/>" + 
		"<strong>Extras:</strong> Ah! A Brisa criou imagens de fundo incr&#237;veis para voc&#234; usar no MySpace ou no Twitter! Clique <a href=\"http://brisa.portal.example/nainternet/fundos-myspace-twitter.shtml\" target=\"_blank\">aqui</a> para v&#234;-las. Outra coisa que voc&#234; pode mudar &#233; a ordem das caixas de conte&#250;do, basta arrast&#225;-las para o lugar aonde voc&#234; quer que elas fiquem! Assim: <img alt=\"\" src=\"http://img25.imageshack.us/img25/5062/modulos. /> <br/>" + 
		"<a href=\"p.do?ssC=2268898&amp;mh=sC&amp;cC=150413&amp;sC=98&amp;pC=5632733&amp;pN=1\">mais</a><br/><br/><div style=\"background:#fe9b48;text-align: left; padding: 6px; height: 23px; font-size: large;\"><font style=\"color:#FFFFFF\"><span style=\"margin-left: 4px; font-size: large; margin-bottom: 8px;\" class=\"f1\"><b>+ Divers&#227;o</b></span></font></div></font></div>" + 
		"<a href=\"p.do?ssC=2268898&amp;mh=sC&amp;cC=142239&amp;sC=98&amp;pC=5632733\" style=\"color:#6D6868; font-size: large;\" class=\"f1\"><div style=\"background-color:#ffffff;border-bottom:2px solid #6D6868; text-align: left; padding: 4px; font-size: large;\"><div><span style=\"margin-left: 4px; font-weight: bold;\">[Homenagem do Tito: \"&#192;s mulheres da minha vida!\"] <span style=\"float:right; right: 5px; position: absolute;\"><img src=\"i.do?iT=1&amp;iPC=228&amp;iE=jpeg&amp;ssC=2268898&amp;iMW=122&amp;sC=98&amp;zz=1239734717515\" alt=\"\"/></span></div></div></a>" + 
		"<a href=\"p.do?ssC=2268898&amp;mh=sC&amp;cC=157591&amp;sC=98&amp;pC=5632733\" style=\"color:#6D6868; font-size: large;\" class=\"f1\"><div style=\"background-color:#ffffff;border-bottom:2px solid #6D6868; text-align: left; padding: 4px; font-size: large;\"><div><span style=\"margin-left: 4px; font-weight: bold;\">[Eles querem dar um tempo? Ah, t&#225;...] <span style=\"float:right; right: 5px; position: absolute;\"><img src=\"i.do?iT=1&amp;iPC=228&amp;iE=jpeg&amp;ssC=2268898&amp;iMW=122&amp;sC=98&amp;zz=1239734717515\" alt=\"\"/></span></div></div></a>" + 
		"<div style=\"background-color:#ffffff;text-align: left; padding: 4px;\"><br/>" + 
		"</div></div><div style=\"height: 34px; padding: 8px; background-color: #FFFFFF; color: #000000; border-top: #B3B3B3 1px solid; border-bottom: #B3B3B3 1px solid;\"><table><tr style=\"width: 100%;\"><td><span style=\"display: inline; font-weight: bold; float: left;\">Busca&nbsp;</span></td>" + 
		"<div style=\"float: left; display: inline;\"><td><form action=\"r.do?mh=iS&amp;sC=98&amp;rR=p.do!mh^sL~amp;pC^4277665~amp;sC^98\" name=\"form\"><input type=\"hidden\" name=\"mh\" value=\"iS\"/><input type=\"hidden\" name=\"sC\" value=\"98\"/><input type=\"hidden\" name=\"rR\" value=\"p.do!mh^sL~amp;pC^4277665~amp;sC^98\"/>" + 
		"<input type=\"hidden\" name=\"ssC\" value=\"2268898\"/><input type=\"text\" name=\"search\" value=\"\" style=\"width: 100%; color: #FFFFFF; background-color: #FFFFFF; border: 1px solid #B3B3B3;\"/></td><td style=\"float: right; margin-left: 10px;\"><input type=\"image\" value=\"Buscar\" style=\"\" src=\"i.do?iT=1&amp;iPC=234&amp;iE=gif&amp;ssC=2268898&amp;iMW=122&amp;sC=98&amp;zz=1239734717531\"/>" + 
		"</td></form></div></tr></table></div><div style=\"padding:2px;background-color:#FFFFFF; text-align: center; font-weight: bold; padding: 8px; border-bottom: #4F4E4E solid 1px;\" class=\"f1\">" + 
		"<a href=\"#top\" style=\"color:#058fc0; font-size: 15px;\" class=\"f1\">Topo</a>" + 
		"<font style=\"color:#058fc0;\">&nbsp;|&nbsp;</font><a" + 
		" href=\"p.do?ssC=2268898&amp;mh=eL&amp;rR=http://brisa.portal.example/home/&amp;sC=98\" style=\"color:#058fc0; font-size: 15px;\" class=\"f1\">Site Completo</a>" + 
		"<font style=\"color:#058fc0;\">&nbsp;|&nbsp;</font><a href=\"p.do?ssC=2268898&amp;mh=eL&amp;rR=http://brisa.portal.example/celular/fale-conosco.shtml&amp;sC=98\"" + 
		" style=\"color:#058fc0; font-size: 15px;\" class=\"f1\">Fale Conosco</a></div>" + 
		"<div style=\"padding:2px;background-color:#FFFFFF; text-align: center;\" class=\"f1\"><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5632727&amp;sC=98\" style=\"color:#4A4E55;\" class=\"f1\">Famosos</a>" + 
		"<font style=\"color:#4A4E55;font-size:small\">&nbsp;|&nbsp;</font><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5631526&amp;sC=98\" style=\"color:#4A4E55;\" class=\"f1\">Voc&#234;</a>" + 
		"<font style=\"color:#4A4E55;font-size:small\">&nbsp;|&nbsp;</font><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5632730&amp;sC=98\" style=\"color:#4A4E55;\" class=\"f1\">Moda</a>" + 
		"<font style=\"color:#4A4E55;font-size:small\">&nbsp;|&nbsp;</font><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5331752&amp;sC=98\" style=\"color:#4A4E55;\" class=\"f1\">Beleza</a></div>" + 
		"<div style=\"padding:2px;background-color:#FFFFFF; text-align: center;\" class=\"f1\"><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=5632733&amp;sC=98\" style=\"color:#4A4E55;\" class=\"f1\">Divers&#227;o</a>" + 
		"<font style=\"color:#4A4E55;font-size:small\">&nbsp;|&nbsp;</font><a href=\"p.do?ssC=2268898&amp;mh=s&amp;pC=4277665&amp;sC=98\" style=\"color:#4A4E55;\" class=\"f1\">Home</a></div>" + 
		"<div style=\"background-color:#F1F3F3;border-top:2px solid #FFFFFF;border-bottom:2px solid #777777; text-align: left; padding: 4px;\"> &nbsp;<img src=\"i.do?iT=1&amp;iPC=232&amp;iE=gif&amp;ssC=1800077&amp;iMW=228&amp;sC=98&amp;zz=1233257142913\" alt=\"\"/>" + 
		"<a href=\"p.do?ssC=2268898&amp;mh=eL&amp;rR=http://mobile.portal.example/tc/sms/index.php!from^brisa&amp;sC=98\" style=\"color:#4A4E55; margin-left: 4px;\" class=\"f1\"><b>SMS de Brisa</b></a></div>" + 
		"<div style=\"background-color:#FFFFFF;border-top:2px solid #FFFFFF;border-bottom:2px solid #D7D9D8; text-align: left; padding: 4px; font-size: large;\">" + 
		"<a href=\"p.do?ssC=2268898&amp;mh=eL&amp;rR=http://mobile.portal.example&amp;sC=98\" style=\"color:#FFFFFF; font-size: large;\" class=\"f1\">" + 
		"<div> &nbsp;<img src=\"i.do?iT=1&amp;iPC=225&amp;iE=gif&amp;ssC=1800077&amp;iMW=228&amp;sC=98&amp;zz=1233257142914\" alt=\"\" border=\"0\"/><span style=\"margin-left: 4px; font-weight: bold;\">&nbsp; <span style=\"float:right; right: 5px; position: absolute;\">" + 
		"<img src=\"i.do?iT=1&amp;iPC=228&amp;iE=gif&amp;ssC=1800077&amp;iMW=228&amp;sC=98&amp;zz=1233257142914\" alt=\"\"/></span></div></a></div>" + 
		"<div style=\"background-color:#FFFFFF;border-top:2px solid #FFFFFF;border-bottom:2px solid #6D6565; text-align: left; padding: 4px; font-size: large;\"><a href=\"p.do?ssC=2268898&amp;mh=eL&amp;rR=http://mobile.portal.example/tc/revista.php&amp;sC=98\" style=\"color:#FFFFFF; font-size: large;\" class=\"f1\">" + 
		"<div> &nbsp;<img src=\"i.do?iT=1&amp;iPC=227&amp;iE=gif&amp;ssC=1800077&amp;iMW=228&amp;sC=98&amp;zz=1233257142915\" alt=\"\" border=\"0\"/><span style=\"margin-left: 4px; font-weight: bold;\">&nbsp; <span style=\"float:right; right: 5px; position: absolute;\">" + 
		"<img src=\"i.do?iT=1&amp;iPC=228&amp;iE=gif&amp;ssC=1800077&amp;iMW=228&amp;sC=98&amp;zz=1233257142915\" alt=\"\"/></span></div></a></div>" + 
		"<div style=\"padding:2px;background-color: transparent;\" class=\"f1\"><img src=\"i.do?iT=1&amp;iPC=224&amp;iE=gif&amp;ssC=1800077&amp;iMW=216&amp;sC=98&amp;zz=1233257142916\" alt=\"\" style=\"text-align: left; float: left;\" align=\"left\"/>" + 
		"<img src=\"i.do?iT=1&amp;iPC=226&amp;iE=gif&amp;ssC=1800077&amp;iMW=216&amp;sC=98&amp;zz=1233257142916\" alt=\"\" style=\"text-align: right; float: right;\" align=\"right\"/></div></body></html>";
		System.out.println(html);
		html = convert(html);
		System.out.println("/////////////\n");
		System.out.println(html);
	}

}
