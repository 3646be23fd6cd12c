#!/usr/bin/env python3
"""Build step (run by pom.xml in generate-sources): makes the app's R class, the libraries' R classes and
the resource package that Robolectric loads, with Debian's aapt.

usage: android_resources.py BUILD_DIR   (from the project's root)
- BUILD_DIR/aar-files holds the library AARs as GROUP__ARTIFACT.aar (fetched by pom.xml); each is
  unpacked to BUILD_DIR/aar/GROUP__ARTIFACT/ (classes.jar, libs/, AndroidManifest.xml, res/, R.txt).
- The app's src/main/res and every library's res/ are linked by one aapt run against Debian's
  framework-res.apk (API 29); library values that that aapt can't read are left out of the link copy.
- nz.alrevia.app.R comes from aapt; each library's R holds the symbols of its own R.txt, with the ids of
  that one link, so library code and the resource package agree.
- The app's manifest is merged with the libraries' manifests into BUILD_DIR/aapt/AndroidManifest.xml, as the
  Android build's manifest merger does (see merge_manifest); aapt and Robolectric both read the merged file.
- BUILD_DIR/test-config/com/android/tools/test_config.properties tells Robolectric where the package is.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
TOOLS_NS = '{http://schemas.android.com/tools}'
APPLICATION_ID = 'nz.alrevia.app'

def unpack(files, aar_dir):
    """Unpacks each AAR once; an AAR without classes.jar gets an empty one, so its class path entry exists."""
    libs = []
    for name in sorted(os.listdir(files)):
        key = name[:-len('.aar')]
        d = os.path.join(aar_dir, key)
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(d + '.tmp', [m for m in z.namelist() if m == 'classes.jar' or m == 'R.txt'
                                          or m == 'AndroidManifest.xml' or m.startswith(('res/', 'libs/'))])
            if not os.path.isfile(os.path.join(d + '.tmp', 'classes.jar')):
                zipfile.ZipFile(os.path.join(d + '.tmp', 'classes.jar'), 'w').close()
            os.rename(d + '.tmp', d)
        package = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        libs.append((key, package, d))
    return libs

def framework_attrs():
    """Names of the android: attributes, styles and other resources that the framework package defines."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):', out):
        names.add(m.group(1) + '/' + m.group(2))
    return names

REF = re.compile(r'@\+?android:(\w+)/([\w.]+)|\?android:(attr/)?([\w.]+)')

def unknown_framework_ref(text, framework):
    for m in REF.finditer(text or ''):
        if m.group(1):
            kind, name = m.group(1), m.group(2)
        else:
            kind, name = 'attr', m.group(4)
        if kind == 'id':
            continue
        if kind + '/' + name.replace('.', '_') not in framework and kind + '/' + name not in framework:
            return True
    return False

MACROS = {}
IDS = set()
MACRO = re.compile(r'@macro/(\w+)')
ID_REF = re.compile(r'^@id/(\w+)$')

def scan(src):
    """Notes the macros that a library defines and the ids that it names without defining them."""
    for root, dirs, files in os.walk(src):
        for f in files:
            if f.endswith('.xml'):
                top = ET.parse(os.path.join(root, f)).getroot()
                for el in top.iter():
                    if el.tag == 'macro':
                        MACROS[el.get('name')] = (el.text or '').strip()
                    for value in el.attrib.values():
                        m = ID_REF.match(value)
                        if m:
                            IDS.add(m.group(1))

def expand(text):
    for _ in range(10):
        if not text or '@macro/' not in text:
            break
        text = MACRO.sub(lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return text

def clean_element(el, framework):
    """Drops the parts of one resource element that the API 29 framework does not define."""
    el.text = expand(el.text)
    for key in list(el.attrib):
        el.attrib[key] = expand(el.attrib[key])
        if key.startswith(ANDROID_NS) and 'attr/' + key[len(ANDROID_NS):] not in framework:
            del el.attrib[key]
        elif unknown_framework_ref(el.attrib[key], framework):
            del el.attrib[key]
    for child in list(el):
        name = child.get('name', '')
        if child.tag in ('item', 'attr', 'enum', 'flag') and name.startswith('android:') \
                and 'attr/' + name[8:] not in framework:
            el.remove(child)
            continue
        if child.tag == 'item' and unknown_framework_ref(child.text, framework):
            el.remove(child)
            continue
        clean_element(child, framework)

def copy_res(src, dst, framework):
    ET.register_namespace('android', ANDROID_NS[1:-1])
    ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
    ET.register_namespace('aapt', 'http://schemas.android.com/aapt')
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        folder = os.path.basename(root)
        version = re.search(r'-v(\d+)$', folder)
        if version and int(version.group(1)) > 29:
            # newer than the framework that aapt links against; the default folders serve, and a layout
            # that only the newer folder holds (glance-appwidget's generated ones) goes into the default one
            if not folder.startswith('layout'):
                continue
            rel = rel[:-len(version.group(0))]
            files = [f for f in files if not os.path.exists(os.path.join(src, rel, f))]
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(dst, rel, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            tree = ET.parse(s)
            top = tree.getroot()
            if folder.startswith('values'):
                for child in list(top):
                    if child.tag in ('macro', 'overlayable', 'staging-public-group', 'staging-public-group-final', 'public'):
                        top.remove(child)
                    elif child.tag == 'attr' and child.get('name', '').startswith('android:') \
                            and 'attr/' + child.get('name')[8:] not in framework:
                        top.remove(child)
                    elif child.tag != 'declare-styleable' and unknown_framework_ref(child.text, framework):
                        top.remove(child)
                    else:
                        clean_element(child, framework)
                    value = (child.text or '').strip()
                    if child.tag == 'dimen' and (value.endswith('%') or re.match(r'^-?[\d.]+$', value)):
                        child.tag = 'item'
                        child.set('type', 'dimen')
                        child.set('format', 'fraction' if value.endswith('%') else 'float')
                    if child.tag == 'id':
                        child.tag = 'item'
                        child.set('type', 'id')
                    if child.tag == 'declare-styleable':
                        seen = set()
                        for attr in list(child):
                            if attr.get('name') in seen:
                                child.remove(attr)
                            seen.add(attr.get('name'))
                            if attr.get('name', '').startswith('android:'):
                                attr.attrib.pop('format', None)
            else:
                clean_element(top, framework)
            tree.write(d, encoding='utf-8', xml_declaration=True)

def merge_manifest(libs, out, framework):
    """Writes the app's manifest with each library's <permission>, <uses-permission> and <application>
    children merged in, as the Android build's merger does: ${applicationId} becomes the app's id, an element
    with the android:name of one already there is merged into it (its attributes and children added), an
    element that the app marks tools:node="remove" is left out; tools: attributes, and the android:
    attributes that the framework aapt links against lacks, are dropped."""
    name = ANDROID_NS + 'name'
    tree = ET.parse('src/main/AndroidManifest.xml')
    top = tree.getroot()
    removed = {(el.tag, el.get(name)) for el in top.iter() if el.get(TOOLS_NS + 'node') == 'remove'}
    for parent in list(top.iter()):
        for el in list(parent):
            if el.get(TOOLS_NS + 'node') == 'remove':
                parent.remove(el)

    def merge_into(parent, el, at=None):
        if (el.tag, el.get(name)) in removed:
            return
        same = next((e for e in parent if e.tag == el.tag and (
            e.get(name) == el.get(name) if el.get(name) else content(e) == content(el))), None)
        if same is None:
            if at is None:
                parent.append(el)
            else:
                parent.insert(at, el)
            return
        for key, value in el.attrib.items():
            same.attrib.setdefault(key, value)
        for child in list(el):
            merge_into(same, child)

    def content(el):
        return el.tag, sorted(el.attrib.items()), [content(child) for child in el]

    application = top.find('application')
    for key, package, d in libs:
        text = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
        lib = ET.fromstring(text.replace('${applicationId}', APPLICATION_ID))
        for el in lib:
            if el.tag in ('permission', 'uses-permission'):
                merge_into(top, el, list(top).index(application))
        for el in lib.findall('application/*'):
            merge_into(application, el)
    for el in top.iter():
        for key in list(el.attrib):
            if key.startswith(TOOLS_NS) or (key.startswith(ANDROID_NS) and (
                    'attr/' + key[len(ANDROID_NS):] not in framework or unknown_framework_ref(el.attrib[key], framework))):
                del el.attrib[key]
    ET.register_namespace('android', ANDROID_NS[1:-1])
    tree.write(out, encoding='utf-8', xml_declaration=True)

def read_symbols(path):
    """R.txt rows keyed by (type, name): 'int[] styleable X { ... }' and 'int TYPE NAME VALUE'."""
    symbols = {}
    if os.path.isfile(path):
        for line in open(path):
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols

def write_r(package, wanted, table, gen_dir):
    by_type = {}
    for (rtype, name) in sorted(wanted):
        linked = (rtype, name)
        if rtype == 'styleable' and linked not in table:
            # X_android_Y of a framework attribute that the link lacks (android:lStar, newer than API 29)
            # reads the app-namespace attribute of the same name, X_Y, where the styleable has one
            linked = (rtype, name.replace('_android_', '_', 1))
        if linked in table:
            by_type.setdefault(rtype, []).append((name, table[linked]))
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype, entries in sorted(by_type.items()):
        lines.append('  public static final class %s {' % rtype)
        for name, (kind, value) in entries:
            if kind == 'int[]':
                lines.append('    public static int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    out = os.path.join(gen_dir, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('\n'.join(lines) + '\n')

def main():
    build = sys.argv[1]
    work = os.path.join(build, 'aapt')
    gen = os.path.join(build, 'generated-sources', 'r')
    libres = os.path.join(work, 'libres')
    os.makedirs(work, exist_ok=True)
    libs = unpack(os.path.join(build, 'aar-files'), os.path.join(build, 'aar'))
    framework = None
    res_dirs = []
    if not os.path.isdir(libres):
        for key, package, d in libs:
            if os.path.isdir(os.path.join(d, 'res')):
                scan(os.path.join(d, 'res'))
        os.makedirs(os.path.join(libres, '_ids', 'values'))
        with open(os.path.join(libres, '_ids', 'values', 'ids.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(IDS)))
    for key, package, d in libs:
        src = os.path.join(d, 'res')
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(libres, key)
        if not os.path.isdir(dst):
            framework = framework or framework_attrs()
            copy_res(src, dst + '.tmp', framework)
            os.rename(dst + '.tmp', dst)
        res_dirs.append(dst)
    res_dirs.append(os.path.join(libres, '_ids'))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(work, 'AndroidManifest.xml')
    merge_manifest(libs, manifest, framework or framework_attrs())
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-S', 'src/main/res']
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-J', gen, '--output-text-symbols', work, '-F', os.path.join(work, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    table = read_symbols(os.path.join(work, 'R.txt'))
    wanted = {}
    for key, package, d in libs:
        wanted.setdefault(package, set()).update(read_symbols(os.path.join(d, 'R.txt')))
    for package, symbols in wanted.items():
        if package != 'nz.alrevia.app' and symbols:
            write_r(package, symbols, table, gen)
    config = os.path.join(build, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(manifest))
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(work, 'resources.ap_')))
        f.write('android_custom_package=nz.alrevia.app\n')

if __name__ == '__main__':
    main()
