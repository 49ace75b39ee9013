// Stand-in for the host point-of-sale framework's ConfigHelper, for this project: loads
// getConfigFileName() + ".xml" from the classpath. Each element's dtype attribute is offered to
// getConfigObject; a parent config it returns is handed each child element through
// setConfigObject(childTag, childValue). Any other element is a leaf built from its text by dtype:
// String (the default), Boolean, Class, Reference or Formattable. An element named Parameter becomes
// a ParameterConfig of its name attribute and its value. Every value carries its file and line.
package dtv.util.config;

import dtv.i18n.config.FormattableConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

public abstract class ConfigHelper<T> {

    private static final Logger logger_ = LogManager.getLogger(ConfigHelper.class);

    private boolean loaded_;
    private T rootConfig_;

    protected abstract String getConfigFileName();

    /**
     * Returns the parent config object for an element's dtype; this base knows none.
     * @param argTagName the element's tag
     * @param argDtype the element's dtype attribute, or null
     * @param argSourceDescription the element's file and line
     * @return the object to fill with the element's children, or null for a leaf
     */
    protected IConfigObject getConfigObject(String argTagName, String argDtype, String argSourceDescription) {
        return null;
    }

    /**
     * Returns the root config object, loading the file on the first call.
     * @return the root, or null when the file is missing or cannot be read
     */
    @SuppressWarnings("unchecked")
    public synchronized T getRootConfig() {
        if (!loaded_) {
            loaded_ = true;
            String fileName = getConfigFileName() + ".xml";
            URL url = Thread.currentThread().getContextClassLoader().getResource(fileName);
            if (url == null) {
                logger_.error("no " + fileName + " found on the classpath");
                return null;
            }
            try (InputStream in = url.openStream()) {
                Handler handler = new Handler(url.toString());
                SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
                rootConfig_ = (T) handler.root_;
            }
            catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION loading " + url, ex);
            }
        }
        return rootConfig_;
    }

    private IConfigObject makeLeaf(String argDtype, String argText) {
        if ((argDtype == null) || "String".equalsIgnoreCase(argDtype)) {
            return new StringConfig(argText);
        }
        if ("Boolean".equalsIgnoreCase(argDtype)) {
            return new BooleanConfig(Boolean.parseBoolean(argText));
        }
        if ("Class".equalsIgnoreCase(argDtype)) {
            return new ClassConfig<Object>(argText);
        }
        if ("Reference".equalsIgnoreCase(argDtype)) {
            return new ReferenceConfig(argText);
        }
        if ("Formattable".equalsIgnoreCase(argDtype)) {
            return new FormattableConfig(argText);
        }
        return null;
    }

    /** One element being read. */
    private static class Element {
        String tag_;
        String dtype_;
        String name_;
        int line_;
        AbstractParentConfig parent_;
        StringBuilder text_ = new StringBuilder();
    }

    private class Handler extends DefaultHandler {

        private final String source_;
        private final Deque<Element> open_ = new ArrayDeque<Element>();
        private Locator locator_;
        IConfigObject root_;

        Handler(String argSource) {
            source_ = argSource;
        }

        @Override
        public void setDocumentLocator(Locator argLocator) {
            locator_ = argLocator;
        }

        @Override
        public void startElement(String argUri, String argLocalName, String argTag, Attributes argAttributes) {
            Element e = new Element();
            e.tag_ = argTag;
            e.dtype_ = argAttributes.getValue("dtype");
            e.name_ = argAttributes.getValue("name");
            e.line_ = locator_.getLineNumber();
            IConfigObject config = getConfigObject(argTag, e.dtype_, source_ + ":" + e.line_);
            e.parent_ = (config instanceof AbstractParentConfig) ? (AbstractParentConfig) config : null;
            open_.push(e);
        }

        @Override
        public void characters(char[] argChars, int argStart, int argLength) {
            open_.peek().text_.append(argChars, argStart, argLength);
        }

        @Override
        public void endElement(String argUri, String argLocalName, String argTag) {
            Element e = open_.pop();
            IConfigObject value = (e.parent_ != null) ? e.parent_ : makeLeaf(e.dtype_, e.text_.toString().trim());
            if (value == null) {
                logger_.warn("unknown dtype [" + e.dtype_ + "] for <" + e.tag_ + "> @@ " + source_ + ":" + e.line_);
                return;
            }
            value.setSourceInfo(source_, e.line_);
            if ("Parameter".equals(e.tag_)) {
                value = new ParameterConfig(new StringConfig(e.name_), value);
                value.setSourceInfo(source_, e.line_);
            }
            if (open_.isEmpty()) {
                root_ = value;
            } else if (open_.peek().parent_ != null) {
                open_.peek().parent_.setConfigObject(e.tag_, value);
            } else {
                logger_.warn("<" + open_.peek().tag_ + "> takes no child <" + e.tag_ + "> @@ " + source_ + ":" + e.line_);
            }
        }
    }
}
