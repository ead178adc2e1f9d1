// Android build steps that Maven lacks, run at `initialize`:
// 1. each AAR's classes.jar (+ libs/*.jar) goes on the class paths in place of the .aar;
// 2. aapt (Debian's v1) packages the manifest and all resources into target/resources.apk;
// 3. R classes for the library packages are written from the merged symbols; stubs/ is compiled too;
// 4. Robolectric is told where the manifest and the resources are.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def skipR = ['com.branolix.voicetrans', 'androidx.cardview', 'androidx.navigation.common'] as Set

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> o << zf.getInputStream(e) }
        }
    }
}

def libs = []   // [package, res dir, R.txt]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) unzip(a.file, dir)
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    def jar = jars[0]
    if (jars.size() > 1 || !jar.exists()) {
        jar = new File(dir, 'all-classes.jar')
        if (!jar.exists()) {
            def seen = [] as Set
            new java.util.zip.ZipOutputStream(jar.newOutputStream()).withCloseable { zo ->
                jars.findAll { it.exists() }.each { j ->
                    new ZipFile(j).withCloseable { zf ->
                        zf.entries().findAll { !it.isDirectory() && seen.add(it.name) }.each { e ->
                            zo.putNextEntry(new java.util.zip.ZipEntry(e.name)); zo << zf.getInputStream(e); zo.closeEntry()
                        }
                    }
                }
            }
        }
    }
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    a.artifactHandler = handler
    a.file = jar
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
    def res = new File(dir, 'res')
    libs << [pkg, res.exists() && res.list().length > 0 ? res : null, new File(dir, 'R.txt')]
}

// aapt v1 (API 29 framework) reads neither <id name=""/> nor API 30+ resources.
def resDirs = []
libs.findAll { it[1] != null }.each { lib ->
    def src = lib[1]
    def dest = new File(src.parentFile, 'res-aapt')
    if (!dest.exists()) {
        src.eachDir { d ->
            def v = (d.name =~ /-v(\d+)/)
            if (v.find() && v.group(1).toInteger() >= 30) return
            d.eachFile { f ->
                def out = new File(dest, "${d.name}/${f.name}")
                out.parentFile.mkdirs()
                if (d.name.startsWith('values') && f.name.endsWith('.xml')) {
                    out.text = f.text
                        .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<id name="([^"]+)"\s*><\/id>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
                        .replaceAll(/android:lStar="[^"]*"/, '')
                        .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                } else {
                    out.bytes = f.bytes
                }
            }
        }
    }
    resDirs << dest
}

def gen = new File(target, 'aapt')
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', "$base/src/main/AndroidManifest.xml",
           '-S', "$base/src/main/res"] + resDirs.collectMany { ['-S', it.path] } +
          ['-I', '/usr/share/android-framework-res/framework-res.apk', '--min-sdk-version', '24',
           '--target-sdk-version', '35', '--output-text-symbols', gen.path, '-J', gen.path,
           '-F', new File(target, 'resources.apk').path]
def proc = cmd*.toString().execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")

// Library R classes: each library's own symbols, with the merged ids.
def merged = [:]
new File(gen, 'R.txt').eachLine { l ->
    def p = l.split(' ', 4)
    if (p.length == 4) merged["${p[1]} ${p[2]}"] = p[3]
}
def rOut = new File(target, 'generated-sources/r')
libs.findAll { it[0] && !(it[0] in skipR) && it[2].exists() }.groupBy { it[0] }.each { pkg, group ->
    def types = new TreeMap<String, Map<String, String>>()
    group.each { lib ->
        lib[2].eachLine { l ->
            def p = l.split(' ', 4)
            if (p.length < 4) return
            def value = merged["${p[1]} ${p[2]}"] ?: p[3]
            types.computeIfAbsent(p[1]) { new TreeMap() }[p[2]] = "${p[0]} ${p[2]} = ${value}"
        }
    }
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    types.each { type, syms ->
        sb << "  public static final class $type {\n"
        syms.values().each { sb << "    public static ${it.startsWith('int[]') ? '' : 'final '}$it;\n" }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
project.addCompileSourceRoot(rOut.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=${new File(target, 'resources.apk')}
android_custom_package=com.branolix.voicetrans
"""
