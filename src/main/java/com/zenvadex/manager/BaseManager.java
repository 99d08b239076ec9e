/*
 * Base for the manager classes. It hands out the shared readable and writable SQLite databases
 * from DBConnectManager, and it turns XML into entities by running a SAX parser with a BaseHandler
 * the caller supplies. The XML may be fetched over HTTP, given as a string or read from a stream.
 * getWebList, getWebObj and getWebMap all parse through getParsedHandler and then ask the handler
 * for a list, an object or a map. Failures come back as an empty list or null, not as exceptions.
 * getPostResult returns the raw reply body, which subclasses can pass back into getWebObj as XML
 * text.
 */
package com.zenvadex.manager;

import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.DBConnectManager;
import com.zenvadex.manager.handler.xml.BaseHandler;
import com.zenvadex.utils.HttpUtil;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 所有业务逻辑层父类
 * 
 * 完成数据库获取
 * 
 * 
 */
public class BaseManager {
	/** 从网络获取字符串中只要获取到0就表示成功 */
	public static final String SUCCESS_RESULT = "0";

	/**
	 * 获取DB
	 * 
	 * @return 可写的数据库
	 */
	public SQLiteDatabase getDBWriter() {
		return DBConnectManager.getDBWriter();
	}

	/**
	 * 获取DB
	 * 
	 * @return 只能读取的数据库
	 */
	public SQLiteDatabase getDBReader() {
		return DBConnectManager.getDBReader();
	}

	/**
	 * 关闭外部实体的解析，解析器不支持时忽略
	 * 
	 * @param reader xml读取器
	 */
	private void disableExternalEntities(XMLReader reader) {
		// Turns off loading of external general and parameter entities for this reader. A parser
		// that does not support a feature throws SAXException, which is ignored, so parsing still
		// goes ahead with the parser's defaults.
		try {
			reader.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			reader.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
		} catch (SAXException e) {
			// 解析器不支持这些特性
		}
	}

	/**
	 * 获取网络端的xml字符串数据
	 * 
	 * @param url 地址，不以http开头时作为xml字符串直接解析
	 * @param needUnCompress 解析压缩方式
	 * @param handler 把xml字符串转换为网络实体类列表
	 * 
	 * @return 开始处理的结果，失败时为null
	 */
	private BaseHandler getParsedHandler(String url, boolean needUnCompress,
			BaseHandler handler) {
		// The caller's handler is filled in place and returned as the result. Every caller shown
		// passes a new instance for each call.
		BaseHandler dataHandler = handler;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();
			disableExternalEntities(reader);

			reader.setContentHandler(dataHandler);
			String xml = null;

			// Any string that does not start with "http" is taken as the XML text itself, and
			// CommentManager relies on this to parse a POST reply. A null url makes startsWith
			// throw inside the try, so the method returns null.
			if (!url.startsWith("http")) {
				xml = url;
			} else if (needUnCompress) {
				// needUnCompress selects HttpUtil's uncompressing reader; otherwise the plain
				// reader is used. Both decode the text as UTF-8.
				xml = HttpUtil.readUnCompressTextFromUrl(url, "UTF-8");
			} else { 
				xml = HttpUtil.readTextFromUrl(url, "UTF-8", 15);
			}
			reader.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			// A failure while creating the parser, downloading or parsing all give the same null,
			// so callers cannot tell which step failed.
			dataHandler = null;
		}
		return dataHandler;
	}

	/**
	 * 获取输入流中的xml数据
	 * 
	 * @param is 输入流
	 * @param handler 把xml字符串转换为网络实体类列表
	 * @return 开始处理的结果，失败时为null
	 */
	private BaseHandler getParsedHandler(InputStream is, BaseHandler handler) {
		BaseHandler dataHandler = handler;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();
			disableExternalEntities(reader);
			reader.setContentHandler(dataHandler);
			// The stream goes to the parser as it is and is not closed here, so the caller keeps
			// ownership of it.
			reader.parse(new InputSource(is));
		} catch (Exception e) {
			dataHandler = null;
		}
		return dataHandler;
	}

	/**
	 * 获取网络端的xml字符串数据（返回list）
	 * 
	 * @param url 地址
	 * @param needUnCompress 解析压缩方式
	 * @param handler 把xml字符串转换为网络实体类列表
	 * 
	 * @return 开始处理的结果
	 */
	@SuppressWarnings("rawtypes")
	protected List getWebList(String url, boolean needUnCompress,
			BaseHandler handler) {
		// Starts as an empty list so that a failed parse returns an empty list rather than null.
		// On success, the handler's own list replaces it.
		List list = new ArrayList();
		BaseHandler parsedHandler = getParsedHandler(url, needUnCompress,
				handler);

		if (parsedHandler != null) {
			list = parsedHandler.getObjectList();
		}

		return list;
	}

	/**
	 * 获取网络端的xml字符串数据（返回Object）
	 * 
	 * @param url 地址
	 * @param needUnCompress 解析压缩方式
	 * @param handler 把xml字符串转换为网络实体类列表
	 * 
	 * @return 开始处理的结果
	 */
	protected Object getWebObj(String url, boolean needUnCompress,
			BaseHandler handler) {
		BaseHandler parsedHandler = getParsedHandler(url, needUnCompress,
				handler);

		return parsedHandler != null ? parsedHandler.getObject() : null;
	}

	/**
	 * 获取输入流中的xml数据 （返回Object）
	 * 
	 * @param is 输入流
	 * @param handler 把xml字符串转换为网络实体类列表
	 * 
	 * @return 开始处理的结果
	 */
	protected Object getWebObj(InputStream is, BaseHandler handler) {
		BaseHandler parsedHandler = getParsedHandler(is, handler);

		return parsedHandler != null ? parsedHandler.getObject() : null;
	}

	/**
	 * 获取网络端的xml字符串数据 （返回Map）
	 * 
	 * @param url 地址
	 * @param needUnCompress 解析压缩方式
	 * @param handler 把xml字符串转换为网络实体类列表
	 * 
	 * @return 开始处理的结果
	 */
	@SuppressWarnings("rawtypes")
	protected Map getWebMap(String url, boolean needUnCompress,
			BaseHandler handler) {
		BaseHandler parsedHandler = getParsedHandler(url, needUnCompress,
				handler);

		return parsedHandler != null ? parsedHandler.getObjectMap() : null;
	}

	/**
	 * 以POST方式提交表单数据
	 * 
	 * @param url 地址
	 * @param postParameters 表单参数
	 * @return 返回的字符串，失败时为null
	 */
	protected String getPostResult(String url,
			List<NameValuePair> postParameters) {
		String result = null;

		HttpParams httpParams = new BasicHttpParams();
		// The connection and read timeouts are both 10 * 1000 = 10000 ms, and redirects are
		// followed.
		HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		HttpClientParams.setRedirecting(httpParams, true);

		// A new client is built for each call, and its connection manager is shut down in finally,
		// so no connections are kept between posts.
		HttpClient client = new DefaultHttpClient(httpParams);
		HttpPost method = new HttpPost(url);
		try {
			HttpEntity bodyEntity = new UrlEncodedFormEntity(postParameters,
					HTTP.UTF_8);
			method.setEntity(bodyEntity);

			HttpResponse response = client.execute(method);

			// Only a 200 reply produces a body. Any other status, or any exception while encoding
			// or sending, leaves result null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}

		} catch (Exception e) {
		} finally {
			client.getConnectionManager().shutdown();
		}

		return result;
	}
}
